/*
 * Connects MeiTuanBindingActivity's ten @BindView fields to views and releases them. The
 * single-argument constructor searches the window's decor view, and the other searches any given
 * source view. findRequiredView and findRequiredViewAsType fail with the quoted field name when an
 * id is missing, and the latter also checks the view's class. unbind may run once: it clears the
 * stored target and then nulls every field, and a second call throws IllegalStateException.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MeiTuanBindingActivity_ViewBinding implements Unbinder {
    private MeiTuanBindingActivity target;

    @UiThread
    public MeiTuanBindingActivity_ViewBinding(MeiTuanBindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeiTuanBindingActivity_ViewBinding(MeiTuanBindingActivity target, View source) {
        this.target = target;

        // The location row and the submit button stay plain View because they only take click
        // listeners; the location text must be a TextView so the picker callback can set its
        // label.
        target.mLocation = Utils.findRequiredView(source, R.id.mt_binding_location, "field 'mLocation'");
        target.mBtn = Utils.findRequiredView(source, R.id.thirdparty_mt_btn, "field 'mBtn'");
        target.mLocationCont = Utils.findRequiredViewAsType(source, R.id.mt_binding_location_cont, "field 'mLocationCont'", TextView.class);
        // The six inputs must be EditText because setInput reads their text into the request
        // parameters on every submit.
        target.meituanName = Utils.findRequiredViewAsType(source, R.id.meituan_name, "field 'meituanName'", EditText.class);
        target.meituanShopName = Utils.findRequiredViewAsType(source, R.id.meituan_shop_name, "field 'meituanShopName'", EditText.class);
        target.meituanMeituanUsername = Utils.findRequiredViewAsType(source, R.id.meituan_meituanUsername, "field 'meituanMeituanUsername'", EditText.class);
        target.meituanMeituanPassword = Utils.findRequiredViewAsType(source, R.id.meituan_meituanPassword, "field 'meituanMeituanPassword'", EditText.class);
        target.meituanMobile = Utils.findRequiredViewAsType(source, R.id.meituan_mobile, "field 'meituanMobile'", EditText.class);
        target.meituanAddress = Utils.findRequiredViewAsType(source, R.id.meituan_address, "field 'meituanAddress'", EditText.class);
        // The title bar must be a CommonTitleBar, since its left image button is wired to close
        // the form.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.three_us_title_bar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeiTuanBindingActivity target = this.target;
        // A null target means unbind already ran; clearing the target first makes any later call
        // throw before touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocation = null;
        target.mBtn = null;
        target.mLocationCont = null;
        target.meituanName = null;
        target.meituanShopName = null;
        target.meituanMeituanUsername = null;
        target.meituanMeituanPassword = null;
        target.meituanMobile = null;
        target.meituanAddress = null;
        target.titleBar = null;
    }
}
