package com.renvodor.view.bean.param;

/**
 * 修改性别 0 保密 1 男 2 女
 */
public class ModifySexParam {
    private int sex;

    public ModifySexParam(int sex) {
        this.sex = sex;
    }
}
