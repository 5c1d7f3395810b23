/*
 * Declares the roles of the recharge screen: the model loads the recharge list and, for a chosen
 * amount and pay type, creates an order and then a prepay request, reporting each result back
 * through the presenter for the view.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.RechargeActivityInfo;
import com.renvodor.view.bean.info.WechatPayInfo;

import java.util.List;

public interface RechargeActivityContract {
    interface View {
        void onRequestRechargeListComplete(List<RechargeActivityInfo.DataBean> data);

        void onRequestComplete();

        void onGetWechatInfoSucceed(WechatPayInfo.DataBean data);

        void onGetAlipayInfoSucceed(String orderStr);

        void showMessage(String msg);
    }

    interface Model {
        void requestRechargeList();

        void getRechargeOrderNo(double price, int type, int payType);
    }

    interface Presenter {
        void initData();

        void process();

        void requestRechargeList();

        void requestRechargeListComplete(List<RechargeActivityInfo.DataBean> data);

        /**
         * The model calls this before handing over any outcome of an order request, whether it
         * succeeded, was refused or failed.
         */
        void requestComplete();

        void getRechargeOrderNo(double price, int type, int payType);

        void getWechatInfoSucceed(WechatPayInfo.DataBean data);

        /**
         * The prepay result for this channel is a single string rather than a bean.
         */
        void getAlipayInfoSucceed(String orderStr);

        void showMessage(String msg);

    }
}
