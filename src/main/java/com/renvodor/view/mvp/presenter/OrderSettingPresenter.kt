/*
 * Fetches goods types and vehicle types for a location from the model and pushes each list to the
 * view if one exists; errors are only printed.
 */
package com.renvodor.view.mvp.presenter

import com.renvodor.view.mvp.contract.OrderSettingContract
import com.renvodor.view.mvp.model.OrderSettingModel

/**
 * The view defaults to null, in which case responses are still fetched but discarded.
 */
class OrderSettingPresenter(val mView: OrderSettingContract.View? = null) : OrderSettingContract.Presenter {


    private var model: OrderSettingContract.Model = OrderSettingModel()

    override fun requestGoodsType(lat: Double, lng: Double) {
        model.requestGoodsType(lat, lng)
                .subscribe({ info ->
                    mView?.goodsType(
                            info.data.expressType
                    )

                }, { it.printStackTrace() })
    }

    override fun requestGoodsSendType(lat: Double, lng: Double) {
        model.requestGoodsSendType(lat, lng)
                .subscribe({ info ->
                    mView?.goodsSendType(
                            info.data.vechicle
                    )

                }, { it.printStackTrace() })
    }

}
