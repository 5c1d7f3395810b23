/*
 * A static entry point to Glide: get returns the shared Glide instance, and with returns the
 * request manager for a context.
 */
package com.renvodor.view.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 入口：with() 返回的请求管理器是 GlideRequests（由 GeneratedAppGlideModuleImpl 的工厂创建）
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast works only when Glide is set up to create GlideRequests; otherwise it throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
