/*
 * Binds the four views of the SearchAddressActivity layout into its fields and releases them. The
 * constructor finds each view by id under the source view, and unbind sets each field back to null
 * and may run only once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // The decor view is the source, so the layout must already be set on the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    target.mTitlebarCancelBtn = Utils.findRequiredViewAsType(source, R.id.search_address_title_bar_cancel, "field 'mTitlebarCancelBtn'", TextView.class);
    target.mTitlebarSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_address_title_bar_edt, "field 'mTitlebarSearchEdt'", EditText.class);
    target.mSearchAddressRcy = Utils.findRequiredViewAsType(source, R.id.search_address_rcy, "field 'mSearchAddressRcy'", RecyclerView.class);
    // delSearch stays a plain View, so it is looked up without a type check.
    target.delSearch = Utils.findRequiredView(source, R.id.search_address_input, "field 'delSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarCancelBtn = null;
    target.mTitlebarSearchEdt = null;
    target.mSearchAddressRcy = null;
    target.delSearch = null;
  }
}
