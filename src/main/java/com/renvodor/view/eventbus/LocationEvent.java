package com.renvodor.view.eventbus;

/**
 * 定位成功后发出事件通知系统更新定位
 */

public class LocationEvent {
}
