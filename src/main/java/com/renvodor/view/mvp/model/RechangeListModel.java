/*
 * Builds the recharge record request for one page and returns it as an Observable instead of
 * subscribing, so the caller decides when it runs and handles its results.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.RechangeWithdrawalInfo;
import com.renvodor.view.bean.param.RecordListParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechangeListModel {

    public Observable<CommonGenericInfo<List<RechangeWithdrawalInfo>>> rechargeRecordList(int page) {
        RecordListParam param = new RecordListParam();
        param.setPage(page);
        // Nothing is sent until the returned Observable is subscribed; it then runs on io and
        // emits on the main thread.
        return NetworkService.getAppAPIs().rechargeRecordList(AccountUtils.getToken(),param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
