/*
 * Holds one adcode string. There is no constructor, so it starts as null.
 */
package com.renvodor.view.bean.param;

public class RechangeParam {
    String adcode;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
