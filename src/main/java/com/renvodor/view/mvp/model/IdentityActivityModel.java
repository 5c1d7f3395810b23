/*
 * Sends an identity check of name, ID card number and mobile, together with the stored account
 * token, and reports the outcome to the presenter on the main thread. A 200 code shows the success
 * string and then calls identityVerifyComplete. Other codes show the server message. Network
 * errors skip the presenter and raise a toast directly through ResUtils.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.IdentityValidateParam;
import com.renvodor.view.mvp.contract.IdentityActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdentityActivityModel implements IdentityActivityContract.Model {

    private IdentityActivityContract.Presenter mPresenter;

    public IdentityActivityModel(IdentityActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestIdentityVerify(String name, String identityCard, String mobile) {
        // The param constructor takes mobile before identityCard, the reverse of this method's
        // parameter order.
        IdentityValidateParam identityValidateParam = new IdentityValidateParam(name, mobile, identityCard);
        NetworkService.getAppAPIs()
                .identityValidate(AccountUtils.getToken(), identityValidateParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    // The Disposable is not kept, so the request runs to its end regardless of
                    // what happens to the screen.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if(commonInfo.getCode().equals("200")){
                            // The success message is shown first, and completion is reported only
                            // after it.
                            mPresenter.showMessage(ResUtils.getString(R.string.identity_vertfy_succeed));
                            mPresenter.identityVerifyComplete();
                        }
                        else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "身份验证"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
