/*
 * Holds a single trader password string, set through the constructor or setter and stored as given
 * with no validation.
 */
package com.renvodor.view.bean.param;

public class SetPayPasswordParam {

    private String tradersPassword;

    public SetPayPasswordParam(String tradersPassword) {
        this.tradersPassword = tradersPassword;
    }

    public String getTradersPassword() {
        return tradersPassword;
    }

    public void setTradersPassword(String tradersPassword) {
        this.tradersPassword = tradersPassword;
    }
}
