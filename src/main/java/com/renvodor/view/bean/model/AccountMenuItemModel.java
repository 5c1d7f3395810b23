/*
 * One account-page menu entry: an icon int, a label and a visibility flag.
 */
package com.renvodor.view.bean.model;

/**
 * 账户页菜单项
 */
public class AccountMenuItemModel {
    private int icon;
    private String name;
    /**
     * Visible by default. No constructor or setter in this class changes it, so it stays true.
     */
    private boolean show = true;

    public AccountMenuItemModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean getShow() {
        return show;
    }
}
