/*
 * Declares the roles for loading district settings at a location. The model accepts nullable
 * coordinates, while the presenter requires non-null ones, and the view receives either the
 * express-type list or the vehicle list.
 */
package com.renvodor.view.mvp.contract

import com.renvodor.view.bean.info.DistrictSettingInfo

import io.reactivex.Observable

interface OrderSettingContract {
    interface View {
        /**
         * Both view callbacks have empty default bodies, so an implementer only overrides the one
         * it needs.
         */
        fun goodsType(expressType: List<DistrictSettingInfo.DataBean.ExpressTypeBean>) {}

        fun goodsSendType(expressType: List<DistrictSettingInfo.DataBean.VechicleBean>) {}
    }

    interface Model {
        fun requestGoodsType(lat: Double?, lng: Double?): Observable<DistrictSettingInfo>
        fun requestGoodsSendType(lat: Double?, lng: Double?): Observable<DistrictSettingInfo>
    }

    interface Presenter {
        fun requestGoodsType(lat: Double, lng: Double)
        fun requestGoodsSendType(lat: Double, lng: Double)
    }
}
