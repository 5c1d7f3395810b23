package com.renvodor.view.eventbus;

/**
 * 账号失效事件
 */

public class AccountInvalidEvent {
}
