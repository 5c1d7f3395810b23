/*
 * Sends a new nickname with the stored token for the nickname screen's presenter. The call runs on
 * the io scheduler and its reply is handled on the main thread. Code "200" shows the
 * modify_succeed message and then calls modifyNicknameComplete. Other codes show the server
 * message, and a thrown error shows the net_error_msg template. No loading-end callback is made on
 * any path.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ModifyNicknameParam;
import com.renvodor.view.mvp.contract.ResetNickNameActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetNickNameActivityModel implements ResetNickNameActivityContract.Model{
    private ResetNickNameActivityContract.Presenter mPresenter;

    public ResetNickNameActivityModel(ResetNickNameActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestModifyNickname(String smsNickName) {
        // The nickname is wrapped as the request body as given, with no local check of its length
        // or emptiness.
        ModifyNicknameParam param = new ModifyNicknameParam(smsNickName);
        NetworkService.getAppAPIs().modifyNickname(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //修改昵称接口
                        if (info.getCode().equals("200")) {
                            // Only the code decides success; the reply's data is not read.
                            mPresenter.showMessage(ResUtils.getString(R.string.modify_succeed));
                            mPresenter.modifyNicknameComplete();
                        } else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows the net_error_msg template with this
                        // request's label, and modifyNicknameComplete is not called.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "修改昵称"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
