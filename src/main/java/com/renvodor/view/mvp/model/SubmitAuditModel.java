/*
 * Builds the audit submission request with the stored account token and returns it for the caller
 * to subscribe to. No presenter is held, so the caller handles the result.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.mvp.contract.SubmitAuditContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitAuditModel implements SubmitAuditContract.Model {

    @Override
    public Observable<CommonInfo> submit(SubmitAuditParam param) {
        // Scheduling is set here, IO for the call and the main thread for delivery, so subscribers
        // can touch the UI directly.
        return NetworkService.getAppAPIs().submitAudit(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
