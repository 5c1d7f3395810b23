/*
 * Builds recharge order requests from a price and bonus amount and routes them to the Alipay or
 * WeChat order call by recharge type. The returned payment info goes to the view, and btnClick
 * runs through doFinally once the request ends, whether it succeeded or failed. Order errors are
 * otherwise ignored. It also loads the recharge activity list for the view.
 */
package com.renvodor.view.mvp.presenter

import android.annotation.SuppressLint
import com.renvodor.view.bean.param.RechargeResultParam
import com.renvodor.view.mvp.contract.RechargeContract
import com.renvodor.view.mvp.model.RechargeModel

class RechargePresenter(override var view: RechargeContract.View) :
        RechargeContract.Presenter {

    val model = RechargeModel()


    @SuppressLint("CheckResult")
    override fun getRechargeOrderNo(price:Double ,givenPrice: Int) {
        // This overload always sends rechargeType 2, the WeChat path, and sets expRecharge to 1.
        val param = RechargeResultParam(pay = price, giveAmount = givenPrice, rechargeType = 2,source = 0)
        param.expRecharge = 1

        model.getRechargeWeChatOrderNo(param)
                ?.doFinally { view.btnClick() }
                ?.subscribe(
                        { view.onGetWechatInfoSucceed(it.data) },
                        { }
                )
    }

    @SuppressLint("CheckResult")
    override fun getRechargeOrderNo(price: Double, givenPrice: Int, rechargeType: Int, activityType: Int) {
        val param = RechargeResultParam(pay = price, giveAmount = givenPrice, rechargeType = rechargeType,source = 0)

        param.activityType = activityType

        // Any type other than 1 or 2 sends no request, so btnClick is not called.
        when (rechargeType) {
            // Alipay
            1 -> {
                model.getRechargePayAliPayOrderNo(param)
                        ?.doFinally { view.btnClick() }
                        ?.subscribe(
                                { view.onGetAlipayInfoSucceed(it.data) },
                                {})
            }
            // WeChat Pay
            2 -> {
                model.getRechargeWeChatOrderNo(param)
                        ?.doFinally { view.btnClick() }
                        ?.subscribe(
                                { view.onGetWechatInfoSucceed(it.data) },
                                { })
            }
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadPayList() {
        // Unlike the order calls, this result is not null-checked, and load errors are swallowed.
        model.getRechargeActivitList()
                .subscribe(
                        {
                            view.rechargeList(it.data)
                        },
                        {

                        }
                )
    }
}
