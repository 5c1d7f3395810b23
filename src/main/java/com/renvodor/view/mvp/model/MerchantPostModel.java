/*
 * Wraps two merchant API calls as Observables that subscribe on the io scheduler and deliver on
 * the Android main thread. Nothing here subscribes, so the caller must subscribe and dispose.
 * subParam sends the open-shop form with the account token. loadData builds a paged merchant list
 * query from the page number and the stored loginName.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.MerchantListInfo;
import com.renvodor.view.bean.param.MerchantListParam;
import com.renvodor.view.bean.param.MerchantPostParam;
import com.renvodor.view.mvp.contract.MerchantPostContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MerchantPostModel implements MerchantPostContract.Model {
    public Observable<CommonGenericInfo<Object>> subParam(MerchantPostParam param) {
        return NetworkService.getAppAPIs().saveOpenShop(
                AccountUtils.getToken(),
                param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<CommonGenericInfo<ArrayList<MerchantListInfo>>> loadData(int page) {
        MerchantListParam param = new MerchantListParam();
        param.setPage(page);
        // The login name is read from UserInfoUtils each time this runs, not kept by this class,
        // so each page query uses the current stored value.
        param.setLoginName(UserInfoUtils.INSTANCE.getString("loginName"));
        return NetworkService.getAppAPIs().getAllMerchantSubset(
                AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
