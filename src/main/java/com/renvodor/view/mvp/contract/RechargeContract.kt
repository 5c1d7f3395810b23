/*
 * Declares the roles for account recharge. The presenter requests an order for a price and a bonus
 * amount, and the model turns it into Alipay info or a WeChat payment payload. The view receives
 * that data, text messages and the recharge activity list, and btnClick is a separate view hook.
 */
package com.renvodor.view.mvp.contract

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.CommonInfo
import com.renvodor.view.bean.info.Rechange
import com.renvodor.view.bean.info.WechatPayInfo
import com.renvodor.view.bean.param.RechargeResultParam

import io.reactivex.Observable

/**
 * 功能：充值契约类
 */
interface RechargeContract {
    interface View {
        fun onGetAlipayInfoSucceed(data: String);
        fun onGetWechatInfoSucceed(data: WechatPayInfo.DataBean);
        fun btnClick()
        fun showMessage(msg: String)
        fun rechargeList(data: Rechange?)
    }

    interface Model {
        /**
         * Both pay calls are declared nullable, so callers must null-check the stream before
         * subscribing.
         */
        fun getRechargePayAliPayOrderNo(resultParam: RechargeResultParam): Observable<CommonInfo>?;
        fun getRechargeWeChatOrderNo(resultParam: RechargeResultParam): Observable<WechatPayInfo>?;
        fun getRechargeActivitList(): Observable<CommonGenericInfo<Rechange>>
    }

    interface Presenter {
        var view: View;
        fun getRechargeOrderNo(price:Double, givenPrice:Int)
        /**
         * This overload adds recharge-type and activity-type codes to the two-argument form above.
         */
        fun getRechargeOrderNo(price:Double, givenPrice:Int, rechargeType: Int, activityType: Int)
        fun loadPayList()
    }


}
