package com.renvodor.view.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * 本应用的请求选项类型（GlideRequests 保存的默认选项都是它）
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
