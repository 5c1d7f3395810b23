/*
 * Declares the roles for a tip dialog that first loads the user's account and then pays a courier
 * reward. The presenter has one courierReward entry point. The model has three request variants
 * that share the same five arguments, so the payment route is chosen before the model is called.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.WechatPayInfo;

public interface TipsDialogContract {

    interface Model {
        void toGetUserInfo();
        void toCourierReward(String token, double amount, int way, int paytype, String orderNo);
        void toCourierRewardByAlipay(String token, double amount, int way, int paytype, String orderNo);
        /**
         * Each variant has its own completion callback. The plain reward completes with no data,
         * Alipay returns a String, and WeChat returns WechatPayInfo.DataBean, so the view can hand
         * each result to the matching payment step.
         */
        void toCourierRewardByWechat(String token, double amount, int way, int paytype, String orderNo);
    }

    interface View {
        void onGetUserInfoComplete(AccountInfo.DataBean result);
        void onCourierRewardAlipayComplete(String s);
        void onCourierRewardComplete();
        void onCourierRewardWechatComplete(WechatPayInfo.DataBean result);
        /**
         * requestComplete is separate from the result callbacks, so the view can end a request on
         * either success or failure.
         */
        void requestComplete();
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void requestComplete();
        void showMessage(String message);
        void getUserInfo();
        void getUserInfoComplete(AccountInfo.DataBean result);
        void courierReward(String token, double amount, int way, int paytype, String orderNo);
        void courierRewardComplete();
        void courierRewardAlipayComplete(String data);
        void courierRewardWechatComplete(WechatPayInfo.DataBean data);
    }
}
