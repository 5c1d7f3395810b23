/*
 * Submits an application parameter set through the model and reports success or failure to a
 * weakly held view. Parameters that param.isNull() rejects are stopped locally with a toast, and
 * no request is sent. setView must be called before a response arrives, because the callbacks read
 * weakReference without checking the reference itself for null.
 */
package com.renvodor.view.mvp.presenter;

import android.annotation.SuppressLint;

import com.renvodor.view.R;
import com.renvodor.view.bean.param.MerchantPostParam;
import com.renvodor.view.mvp.contract.MerchantPostContract;
import com.renvodor.view.mvp.model.MerchantPostModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class MerchantPostPresenter implements MerchantPostContract.Presenter {


    WeakReference<MerchantPostContract.View> weakReference;
    MerchantPostModel mModel = new MerchantPostModel();

    @SuppressLint("CheckResult")
    @Override
    public void subParam(@NotNull MerchantPostParam param) {
        // The request is never sent when the parameters are incomplete, and the view gets no
        // subError in that case, only the toast.
        if (param.isNull()) {
            ResUtils.showToast("参数不全");
            return;
        }


        MerchantPostPresenter presenter = this;
        mModel.subParam(param)
                .subscribe(
                        res -> {
                            if ("200".equals(res.getCode())) {
                                if (presenter.weakReference.get() != null)
                                    presenter.weakReference.get().subSuccess();
                            } else {
                                // The server's message is shown first, and then the view is told
                                // the submit failed.
                                ResUtils.showToast(res.getMessage());
                                if (presenter.weakReference.get() != null)
                                    presenter.weakReference.get().subError();
                            }
                        },
                        e -> {
                            // Network errors show a generic string formatted with the action name,
                            // then call subError just as a non-200 reply does.
                            ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "申请开店"));
                            if (presenter.weakReference.get() != null)
                                presenter.weakReference.get().subError();
                        }
                );

    }

    @Override
    public void setView(@NotNull MerchantPostContract.View mViw) {
        weakReference = new WeakReference<>(mViw);
    }
}
