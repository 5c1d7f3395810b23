/*
 * Checks feedback text, sends it through the model and reports the outcome as a toast. Unlike most
 * presenters here, the model is created in the constructor, so no init call is needed.
 */
package com.renvodor.view.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.mvp.contract.FeedbackActivityContract;
import com.renvodor.view.mvp.model.FeedbackActivityModel;
import com.renvodor.view.utils.ResUtils;

public class FeedbackActivityPresenter implements FeedbackActivityContract.Presenter {

    private FeedbackActivityContract.Model mModel;
    private FeedbackActivityContract.View mView;

    public FeedbackActivityPresenter(FeedbackActivityContract.View mView) {
        this.mView = mView;
        this.mModel = new FeedbackActivityModel();
    }

    @Override
    public void feedback(String content) {
        // Null or empty text stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(content)){
            ResUtils.showToast("反馈意见为空");
            return;
        }
        mModel.feedback(content).subscribe(commonGenericInfo -> {
            // Success is only the string code 200; any other code toasts the server's message, and
            // a stream error is only logged, so the view gets no callback.
            if ("200".equals(commonGenericInfo.getCode())) {
                ResUtils.showToast("反馈成功");
                mView.feedbackSuccess();
            } else {
                ResUtils.showToast(commonGenericInfo.getMessage());
            }
        }, e -> LogUtils.w(e));
    }
}
