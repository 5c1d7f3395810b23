/*
 * Connects InviteConsumerActivity's @BindView fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one looks up
 * each id in the given source view and assigns the result, and findRequiredView fails with the
 * quoted field name when an id is missing. unbind may run once: it drops the target and sets the
 * five fields back to null, and a second call throws.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InviteConsumerActivity_ViewBinding implements Unbinder {
    private InviteConsumerActivity target;

    @UiThread
    public InviteConsumerActivity_ViewBinding(InviteConsumerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteConsumerActivity_ViewBinding(InviteConsumerActivity target, View source) {
        this.target = target;

        // The close bar must be a CommonTitleBar because its left button and right text get
        // listeners; the three share targets stay plain View since they only take click listeners.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.invite_consumer_close, "field 'mTitle'", CommonTitleBar.class);
        target.shareWx = Utils.findRequiredView(source, R.id.invite_consumer_share_wx, "field 'shareWx'");
        target.shareWxCircle = Utils.findRequiredView(source, R.id.invite_consumer_share_wx_img, "field 'shareWxCircle'");

        target.shareQrCode = Utils.findRequiredView(source, R.id.invite_consumer_share_qr_code, "field 'shareQrCode'");


        // The list must be a RecyclerView, because initViewListener sets the adapter, the layout
        // manager and the empty view on it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.form_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteConsumerActivity target = this.target;
        // A null target means unbind already ran; clearing the target before the fields makes any
        // later call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.shareWx = null;
        target.shareWxCircle = null;
        target.shareQrCode = null;
        target.recyclerView = null;
    }
}
