/*
 * Sends an unlock-state change and tells the presenter whether it worked; network errors skip the
 * presenter and show a toast directly.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.param.UnLockStateParam;
import com.renvodor.view.mvp.contract.ChangeUnLockStateContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUnLockStateModel implements ChangeUnLockStateContract.Model {

    private ChangeUnLockStateContract.Presenter mPresenter;

    public ChangeUnLockStateModel(ChangeUnLockStateContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void change(UnLockStateParam p) {
        // The param is passed first and the token second in this call, and the results arrive on
        // the main thread.
        NetworkService.getAppAPIs().updateUnlockState(p, AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unlockStateCommonInfo -> {
                    // Success needs both an exact "200" code and a true data flag. For example,
                    // code "200" with false data sends changeError.
                    if (unlockStateCommonInfo.getCode().equals("200") && unlockStateCommonInfo.getData()) {
                        mPresenter.changeSuccess();
                    } else {
                        mPresenter.changeError();
                    }
                }, error -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "修改状态出错")));
    }

}
