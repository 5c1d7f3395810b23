package com.renvodor.view.bean.param;

/**
 * 添加紧急联系人
 */
public class AddContractParam {
    private String name;
    private String ratio;//关系
    private String mobile;

    public AddContractParam(String name, String ratio, String mobile) {
        this.name = name;
        this.ratio = ratio;
        this.mobile = mobile;
    }
}
