/*
 * Carries the id of a new head picture, set at construction or through the setter.
 */
package com.renvodor.view.bean.param;

public class ModifyPortraitParam {

    public ModifyPortraitParam(String headPicId) {
        this.headPicId = headPicId;
    }

    private String headPicId;

    public String getHeadPicId() {
        return headPicId;
    }

    public void setHeadPicId(String headPicId) {
        this.headPicId = headPicId;
    }
}
