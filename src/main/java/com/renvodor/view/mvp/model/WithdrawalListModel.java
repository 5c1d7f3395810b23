/*
 * Builds a paged withdrawal-record query for the logged-in user and returns it as an Observable
 * set to run on IO and deliver on the main thread; nothing is sent until the caller subscribes.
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

public class WithdrawalListModel {

    public Observable<CommonGenericInfo<List<RechangeWithdrawalInfo>>> withdrawalRecordList(int page) {

        RecordListParam recordListParam = new RecordListParam();
        recordListParam.setPage(page);
        // The user id is turned into a string by concatenation; for example, an id of 42 becomes
        // "42".
        recordListParam.setUserId("" + AccountUtils.getID());
        return NetworkService.getAppAPIs().getWithdrawalDtails(AccountUtils.getToken(), recordListParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
