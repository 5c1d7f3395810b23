package com.renvodor.view.eventbus;

/**
 * 通知更换选择的城市并返回主页
 */

public class InitCityEvent {
}
