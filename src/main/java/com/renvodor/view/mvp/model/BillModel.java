/*
 * Returns an unsubscribed Observable for monthly income from a given date; the caller subscribes
 * and handles the response.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.IncomeMonth;
import com.renvodor.view.bean.param.IncomeParam;
import com.renvodor.view.mvp.contract.BillContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BillModel implements BillContract.Model {

    @Override
    public Observable<CommonGenericInfo<IncomeMonth>> clientIncomeMonth(String startDate) {
        // Only startDate is set; the other IncomeParam fields keep their defaults for this
        // request.
        IncomeParam incomeParam = new IncomeParam();
        incomeParam.setStartDate(startDate);
        // Subscribing starts the request on an IO thread, and emissions arrive on the main thread.
        return NetworkService.getAppAPIs().clientIncomeMonth(AccountUtils.getToken(), incomeParam) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
