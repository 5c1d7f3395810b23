/*
 * Builds the request for one page of daily income records and returns it as an Observable, leaving
 * subscription and response handling to the caller.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.IncomeDay;
import com.renvodor.view.bean.param.IncomeParam;
import com.renvodor.view.mvp.contract.BillDetilsContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BillDetilsModel implements BillDetilsContract.Model {

    @Override
    public Observable<CommonGenericInfo<IncomeDay>> clientIncomeDay(String startDate, int page, int incomeType) {
        // startDate, incomeType and page go into a fresh parameter object on each call, so page
        // requests share no state.
        IncomeParam incomeParam = new IncomeParam();
        incomeParam.setStartDate(startDate);
        incomeParam.setIncomeType(incomeType);
        incomeParam.setPage(page);
        // Nothing is sent until the caller subscribes; the call then runs on an IO thread and the
        // result is delivered on the main thread.
        return NetworkService.getAppAPIs().clientIncomeDay(AccountUtils.getToken(), incomeParam) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
