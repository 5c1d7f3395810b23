/*
 * Sends a request to change an order's recipient phone number and reports the result to the
 * presenter given to the constructor. The call runs on the io scheduler and calls back on the
 * Android main thread. Success calls modifyOrderTelComplete, while a rejected reply or a transport
 * error reaches the presenter only as a message.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ModifyTelParam;
import com.renvodor.view.mvp.contract.ModifyTelActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModifyTelActivityModel implements ModifyTelActivityContract.Model {

    /**
     * This is the only receiver of results; it is set once in the constructor and never replaced.
     */
    private ModifyTelActivityContract.Presenter mPresenter;

    public ModifyTelActivityModel(ModifyTelActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void toModifyOrderTel(String orderNo, String tel) {
        // orderNo and tel go into the param unchanged; no format check is done on the phone number
        // here.
        ModifyTelParam param = new ModifyTelParam(orderNo, tel);
        NetworkService.getAppAPIs().updateRecipientMobile(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // Success needs both the code string "200" and the data string "true"; a
                        // 200 reply with any other data falls to the else branch and shows the
                        // server's own message.
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.modifyOrderTelComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the net_error_msg resource formatted with this
                        // operation's label, in place of any server text.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "修改收件人手机号"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
