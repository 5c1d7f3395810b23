/*
 * Sends the request that registers the current user as a courier and reports back to the
 * presenter. The phone number and token both come from AccountUtils, so the method takes no
 * arguments. onRequestComplete is hooked through doFinally, so the presenter hears it once the
 * stream ends on success, server error or network failure, or is disposed.
 */
package com.renvodor.view.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.param.RegisterCourierParam;
import com.renvodor.view.mvp.contract.ApplyPostmanActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplyPostmanActivityModel implements ApplyPostmanActivityContract.Model {
    private ApplyPostmanActivityContract.Presenter mPresenter;

    public ApplyPostmanActivityModel(ApplyPostmanActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void registerCourier() {
        // The second field is sent as the fixed string "1" on every request.
        RegisterCourierParam param = new RegisterCourierParam(AccountUtils.getTel(), "1");
        NetworkService.getAppAPIs().userRegisterCourier(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mPresenter.onRequestComplete())
                .subscribe(new Observer<CommonGenericInfo<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonGenericInfo<Object> info) {
                        if (info.getCode().equals("200")) {
                            // Success passes an empty string; the response data is not used.
                            mPresenter.userRegisterCourierComplete("");
                        } else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is logged before the generic message is shown.
                        LogUtils.e(e);
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "申请快递员"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
