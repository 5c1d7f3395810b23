/*
 * Carries a saved address id and a new recipient phone number. Both are Strings, so the compiler
 * does not check the constructor's id-then-mobile order.
 */
package com.renvodor.view.bean.param;

public class ModifyTelParam {

    public ModifyTelParam(String id, String recipientMobile) {
        this.id = id;
        this.recipientMobile = recipientMobile;
    }

    private String id;//常地址ID
    private String recipientMobile;//接收人手机

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }
}
