/*
 * An event carrying a WeChat payment result code, fixed at construction and read back through
 * getResultCode.
 */
package com.renvodor.view.eventbus;

/**
 * 微信支付结果（0 成功，-1 失败，-2 取消）
 */

public class WechatPayEvent {

    private int resultCode;

    public WechatPayEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
