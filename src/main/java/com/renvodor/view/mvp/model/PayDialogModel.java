/*
 * Fetches the signed-in account for the payment dialog's presenter by sending the stored token,
 * running the call on the io scheduler and handling the reply on the main thread. A code of "200"
 * saves the data to UserInfoUtils and passes it to the presenter. Any other code shows the server
 * message, and a thrown error shows the net_error_msg template filled with this request's label.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.PayDialogContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayDialogModel implements PayDialogContract.Model{
    private PayDialogContract.Presenter mPresenter;

    public PayDialogModel(PayDialogContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestUserInfo() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo info) {
                        //获取用户信息
                        if(info.getCode().equals("200")){
                            // Saved before the presenter callback, so anything reading
                            // UserInfoUtils during requestUserInfoComplete sees the new data.
                            UserInfoUtils.INSTANCE.save(info.getData());
                            mPresenter.requestUserInfoComplete(info.getData());
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path has no completion callback; only the message is shown.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取用户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
