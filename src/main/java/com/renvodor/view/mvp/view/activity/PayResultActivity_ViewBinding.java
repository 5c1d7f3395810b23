/*
 * Wires the views declared with @BindView in PayResultActivity. The constructor looks up each id
 * under a root view and assigns the result to the matching field, and unbind clears those fields
 * again. One binding object serves one activity and can be released once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * PayResultActivity_ViewBinding
 * 支付结果页面
 */
public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;


    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the
        // activity's layout must already be in place for the ids to resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name is used in that error message.
        target.mTitleBar = ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) Utils.findRequiredViewAsType
                (source, R.id.pay_result_title_bar, "field 'mTitleBar'", CommonTitleBar.class));
        target.mPayResultTitle = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.pay_result_title, "field 'mPayResultTitle'", TextView.class));
        target.mPayResultImg = ((ImageView) Utils.findRequiredViewAsType
                (source, R.id.pay_result_img, "field 'mPayResultImg'", ImageView.class));
        target.mPayResultHint = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.pay_result_hint, "field 'mPayResultHint'", TextView.class));
        target.mBackHomeBtn = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.pay_result_back_home, "field 'mBackHomeBtn'", TextView.class));
        target.mViewOrderBtn = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.pay_result_to_order, "field 'mViewOrderBtn'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind stops here with an exception
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPayResultTitle = null;
        target.mPayResultImg = null;
        target.mPayResultHint = null;
        target.mBackHomeBtn = null;
        target.mViewOrderBtn = null;

    }
}
