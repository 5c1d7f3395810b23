/*
 * Contracts for payment. A prepay request for WeChat or Alipay takes a phone number, a pay type
 * and eblNum. WeChat success carries a WechatPayInfo.DataBean and Alipay success a plain String.
 * Orders are paid with eblCardCode, eblnum, the pay type and the order ids as one String, and the
 * Model also loads the user's account info.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.WechatPayInfo;

public interface PayActivityContract {

    interface Model {
        void requestPrePayWechat(String tel, int paytype, double eblnum);

        void requestPrePayAlipay(String tel, int paytype, double eblnum);

        void requestPayOrder(String tel, String eblCardCode, double eblnum, int paytype, String orderids);

        void requestUserInfo();
    }

    interface View {
        void showMessage(String text);

        void onOrderPaySucceed();

        void onPrePayWechatSucceed(WechatPayInfo.DataBean data);

        void onPrePayAlipaySucceed(String data);

        void onRequestComplete();

        void onGetUserInfoComplete(AccountInfo.DataBean data);
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void requestComplete();

        void prePayWechat(String tel, int payType, double eblNum);

        void prePayWechatSucceed(WechatPayInfo.DataBean data);

        void prePayAlipay(String tel, int payType, double eblNum);

        void prePayAlipaySucceed(String data);

        void toPayOrder(String tel, String eblCardCode, double eblnum, int paytype, String orderids);

        void orderPaySucceed();

        void requestUserInfoComplete(AccountInfo.DataBean data);
    }
}
