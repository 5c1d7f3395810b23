/*
 * Builds, without subscribing, the request for an open-income detail list. It sends the stored
 * token with the caller's parameter, runs on the io scheduler and delivers on the main thread. The
 * caller subscribes and handles codes and errors, and this model holds no presenter or state.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsDetilsInfo;
import com.renvodor.view.bean.param.MerchantOpenIcomDetailParam;
import com.renvodor.view.mvp.contract.MerchantBillDetilsContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantBillDetilsModel implements MerchantBillDetilsContract.Model {
    @Override
    public Observable<CommonGenericInfo<MerchantOpenIcomsDetilsInfo>> clientIncomeDay(MerchantOpenIcomDetailParam merchantOpenIcomDetailParam) {
        // The token is read on each call, and nothing is sent until the returned Observable is
        // subscribed.
        return NetworkService.getAppAPIs()
                .getOpenIncomesDetail(AccountUtils.getToken(), merchantOpenIcomDetailParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
