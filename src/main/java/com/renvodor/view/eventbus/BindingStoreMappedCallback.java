package com.renvodor.view.eventbus;

/**
 * 绑定到商户平台状态更改回调
 */

public class BindingStoreMappedCallback {
}
