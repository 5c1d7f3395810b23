/*
 * Wraps the new nickname for a nickname change request, fixed at construction.
 */
package com.renvodor.view.bean.param;

/**
 * 修改昵称
 */
public class ModifyNicknameParam {
    private String nickName;

    public ModifyNicknameParam(String nickName) {
        this.nickName = nickName;
    }
}
