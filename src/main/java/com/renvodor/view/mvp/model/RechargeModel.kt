/*
 * Builds the recharge requests. Each payment method chains an order-number request into a provider
 * prepay request, while the activity list goes through the shared network transformer.
 */
package com.renvodor.view.mvp.model

import com.blankj.utilcode.util.ToastUtils
import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.CommonInfo
import com.renvodor.view.bean.info.Rechange
import com.renvodor.view.bean.info.WechatPayInfo
import com.renvodor.view.bean.param.PrePayParam
import com.renvodor.view.bean.param.RechargeResultParam
import com.renvodor.view.mvp.contract.RechargeContract
import com.renvodor.view.network.EP_RxCompose
import com.renvodor.view.network.NetworkService
import com.renvodor.view.utils.Tools.AccountUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 充值
 */
class RechargeModel : RechargeContract.Model {

    /**
     * 请求支付宝支付信息
     */
    override fun getRechargePayAliPayOrderNo(resultParam: RechargeResultParam): Observable<CommonInfo>? {
       // Two requests run in sequence: the first obtains a recharge order, and flatMap feeds its
       // data into the Alipay prepay call. An error in either request ends the stream. The
       // schedulers placed after flatMap apply to the whole chain.
       return NetworkService.getAppAPIs()
               .getRechargeResultOrderNo(AccountUtils.getToken(),resultParam)
               .flatMap {
                   // PrePayParam takes the original pay type, the data from the first reply, the
                   // constant 1 and the original price.
                   NetworkService.getAppAPIs()
                           .prePayAlipay(AccountUtils.getToken(),PrePayParam(resultParam.payType,it.data,1,resultParam.price))
               }
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 请求微信返回微信订单数据
     */
    override fun getRechargeWeChatOrderNo(resultParam:RechargeResultParam): Observable<WechatPayInfo>? {
        // This is the same two-step chain as the Alipay path. It differs only in calling
        // prePayWechat and emitting WechatPayInfo.
        return NetworkService.getAppAPIs()
                .getRechargeResultOrderNo(AccountUtils.getToken(),resultParam)
                .flatMap {
                    NetworkService.getAppAPIs()
                            .prePayWechat(AccountUtils.getToken(),PrePayParam(resultParam.payType,it.data,1,resultParam.price))}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *充值列表
     */
    override fun getRechargeActivitList(): Observable<CommonGenericInfo<Rechange>> {
       // Unlike the two pay methods, this request relies on the shared transformer instead of
       // setting schedulers itself.
       return NetworkService.getAppAPIs().getRechargeActivitList(AccountUtils.getToken())
               .compose(EP_RxCompose.NetWorkTransformer {
                   // The block given to the transformer shows a short toast, meaning "recharge
                   // parameters could not be fetched".
                   ToastUtils.showShort("充值参数获取错误")
               })
    }
}
