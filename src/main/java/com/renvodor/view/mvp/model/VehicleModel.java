package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.TransportListInfo;
import com.renvodor.view.mvp.contract.VehicleContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VehicleModel implements VehicleContract.Model {
    @Override
    public Observable<TransportListInfo> transportList(String region, String node) {
        // The request is returned unsubscribed. The caller subscribes, and results arrive on the
        // main thread.
        return NetworkService.getAppAPIs().getTransportList(AccountUtils.getToken(), region, node)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
