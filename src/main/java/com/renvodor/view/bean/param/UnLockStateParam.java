/*
 * Mutable holder of five int settings for unlock-screen and auto-accept-order options, each read
 * and written through its own getter and setter pair. The values are plain ints with no range
 * checks.
 */
package com.renvodor.view.bean.param;

/**
 * 修改请求实体类的属性是否启用设置
 */

public class UnLockStateParam {

    /**
     * Each field stays at Java's default of 0 until its setter runs, because the class has only
     * the implicit no-argument constructor.
     */
    private int unlockNotification;   //开启锁屏显示通知
    private int unlockPassword;       //密码
    private int unlockCode;           //手势
    private int autoElemeOrder;       //自动接收饿了么订单
    private int autoMeituanOrder;     //自动接收美团订单

    public int getUnlockNotification() {
        return unlockNotification;
    }

    public void setUnlockNotification(int unlockNotification) {
        this.unlockNotification = unlockNotification;
    }

    public int getUnlockPassword() {
        return unlockPassword;
    }

    public void setUnlockPassword(int unlockPassword) {
        this.unlockPassword = unlockPassword;
    }

    public int getUnlockCode() {
        return unlockCode;
    }

    public void setUnlockCode(int unlockCode) {
        this.unlockCode = unlockCode;
    }

    public int getAutoElemeOrder() {
        return autoElemeOrder;
    }

    public void setAutoElemeOrder(int autoElemeOrder) {
        this.autoElemeOrder = autoElemeOrder;
    }

    public int getAutoMeituanOrder() {
        return autoMeituanOrder;
    }

    public void setAutoMeituanOrder(int autoMeituanOrder) {
        this.autoMeituanOrder = autoMeituanOrder;
    }
}
