package com.renvodor.view.eventbus;

/**
 * 退出登录事件
 */

public class LoginOutEvent {
}
