/*
 * Binds the title bar, input, counter and submit views of FeedbackActivity by id and clears them
 * on unbind. A missing or wrongly typed view throws an exception naming the field, and unbinding
 * twice throws IllegalStateException.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup searches under the given source view, which is the decor view when the
    // one-argument constructor is used.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.feedback_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'mInput'", EditText.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.feedback_tips, "field 'mTips'", TextView.class);
    target.mSub = Utils.findRequiredViewAsType(source, R.id.feedback_sub, "field 'mSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the null check above.
    this.target = null;

    target.mTitleBar = null;
    target.mInput = null;
    target.mTips = null;
    target.mSub = null;
  }
}
