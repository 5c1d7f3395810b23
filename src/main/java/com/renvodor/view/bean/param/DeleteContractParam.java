package com.renvodor.view.bean.param;

/**
 * 删除紧急联系人
 */
public class DeleteContractParam {
    private int id;
    private String role;

    public DeleteContractParam(int id, String role) {
        this.id = id;
        this.role = role;
    }
}
