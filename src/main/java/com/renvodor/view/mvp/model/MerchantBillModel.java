/*
 * Returns an unsubscribed Observable for a monthly open-income query, leaving subscription and
 * response handling to the caller. A new param is filled from the arguments on each call.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsInfo;
import com.renvodor.view.bean.param.MerchantOpenIcomParam;
import com.renvodor.view.mvp.contract.MerchantBillContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantBillModel implements MerchantBillContract.Model {

    @Override
    public Observable<CommonGenericInfo<MerchantOpenIcomsInfo>> clientIncomeMonth(String time, int entityType, int id) {
        MerchantOpenIcomParam param = new MerchantOpenIcomParam();
        param.setTime(time);
        // The entityType argument is sent in the user type field.
        param.setUserType(entityType);
        param.setId(id);
        // pageNum is fixed at 1, so this method only ever asks for the first page.
        param.setPageNum(1);
        return NetworkService.getAppAPIs()
                .getOpenIncomes(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
