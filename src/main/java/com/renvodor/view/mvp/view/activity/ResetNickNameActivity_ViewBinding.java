/*
 * Binds the four views of ResetNickNameActivity by id, from its decor view or a supplied root, and
 * clears them in unbind. The title bar is looked up under confirm_order_title_bar, so the nickname
 * layout must contain a view with that id.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResetNickNameActivity_ViewBinding implements Unbinder {
    private ResetNickNameActivity target;

    @UiThread
    public ResetNickNameActivity_ViewBinding(ResetNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetNickNameActivity_ViewBinding(ResetNickNameActivity target, View source) {
        this.target = target;

        // Every lookup is required and typed, so a missing view or a wrong class throws here
        // rather than later in a listener.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.confirm_order_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mNicknameEdt = Utils.findRequiredViewAsType(source, R.id.reset_nickname_edt, "field 'mNicknameEdt'", EditText.class);
        target.mSaveNickname = Utils.findRequiredViewAsType(source, R.id.save_nickname, "field 'mSaveNickname'", TextView.class);
        target.mCleanEdtBtn = Utils.findRequiredViewAsType(source, R.id.reset_nickname_edt_clean, "field 'mCleanEdtBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetNickNameActivity target = this.target;
        // Clearing target before the fields makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNicknameEdt = null;
        target.mSaveNickname = null;
        target.mCleanEdtBtn = null;
    }
}
