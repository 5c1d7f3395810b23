package com.renvodor.view.eventbus;

/**
 * 登陆成功后通知
 */

public class LoginSucceedEvent {
}
