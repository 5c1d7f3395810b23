/*
 * Request body for adding an emergency contact; the three strings are stored exactly as given,
 * unchecked.
 */
package com.renvodor.view.bean.param;

/**
 * 添加紧急联系人
 */
public class AddContractParam {
    private String name;
    private String mobile;
    private String ratio;//关系

    public AddContractParam(String name, String mobile, String ratio) {
        this.name = name;
        this.mobile = mobile;
        this.ratio = ratio;
    }
}
