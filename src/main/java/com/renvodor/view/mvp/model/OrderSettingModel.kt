/*
 * Fetches district settings for a location using the account token. Both methods make the
 * identical getDistrictSettings call. Any difference between goods types and send types therefore
 * comes from which part of the reply the caller reads.
 */
package com.renvodor.view.mvp.model

import com.renvodor.view.bean.info.DistrictSettingInfo
import com.renvodor.view.mvp.contract.OrderSettingContract
import com.renvodor.view.network.NetworkService
import com.renvodor.view.utils.Tools.AccountUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderSettingModel : OrderSettingContract.Model {
    override fun requestGoodsType(lat: Double?, lng: Double?): Observable<DistrictSettingInfo> {
        // Threads are set here directly rather than through the shared transformer: the request
        // runs on the io scheduler and results arrive on the Android main thread. Null coordinates
        // go straight to the API.
        return NetworkService.getAppAPIs().getDistrictSettings(AccountUtils.getToken(), lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This duplicates requestGoodsType, so a change to one should usually be mirrored in the
     * other.
     */
    override fun requestGoodsSendType(lat: Double?, lng: Double?): Observable<DistrictSettingInfo> {
        return NetworkService.getAppAPIs().getDistrictSettings(AccountUtils.getToken(), lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
