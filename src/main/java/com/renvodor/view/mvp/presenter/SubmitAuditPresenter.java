/*
 * Submits audit parameters through its model and reports the outcome to a weakly held view.
 * setView must be called before submit, because both callbacks read the reference. A response with
 * code "200" calls submitSuccess. Any other code shows the response message as a toast and calls
 * submitError, and a stream error calls submitError without a toast.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.mvp.contract.SubmitAuditContract;
import com.renvodor.view.mvp.model.SubmitAuditModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;

public class SubmitAuditPresenter implements SubmitAuditContract.Presenter {

    /**
     * Weak reference, so a view that has been collected is skipped rather than called; each
     * callback checks get() first.
     */
    WeakReference<SubmitAuditContract.View> mView;
    SubmitAuditContract.Model mModel = new SubmitAuditModel();

    @Override
    public void setView(SubmitAuditContract.View view) {
        mView = new WeakReference<SubmitAuditContract.View>(view);
    }

    @Override
    public void submit(SubmitAuditParam param) {
        mModel.submit(param)
                .subscribe(commonInfo -> {
                    if (mView.get() == null) {
                        return;
                    }
                    if ("200".equals(commonInfo.getCode())) {
                        mView.get().submitSuccess();
                    } else {
                        ResUtils.showToast(commonInfo.getMessage());
                        mView.get().submitError();
                    }
                }, throwable -> {
                    if (mView.get() == null) {
                        return;
                    }
                    mView.get().submitError();
                });
    }
}
