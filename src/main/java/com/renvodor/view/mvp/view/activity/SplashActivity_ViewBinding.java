/*
 * Binds SplashActivity's no-permission TextView into its mNoPermission field, and clears that
 * field again on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

/**
 * SplashActivity_ViewBinding
 * 启动页面
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TextView, naming the
        // field in the message.
        target.mNoPermission = Utils.findRequiredViewAsType(source, R.id.splash_no_permission, "field 'mNoPermission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoPermission = null;
    }
}
