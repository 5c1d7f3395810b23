/*
 * Handles the payment screen: initData creates the model, process loads the user's account, and
 * the pay and pre-pay calls send their arguments to the model unchanged. Each model callback calls
 * the matching view method, so initData must run before process or any payment call.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.mvp.contract.PayActivityContract;
import com.renvodor.view.mvp.model.PayActivityModel;

public class PayActivityPresenter implements PayActivityContract.Presenter{

    private PayActivityContract.View mView;
    private PayActivityContract.Model mModel;

    public PayActivityPresenter(PayActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new PayActivityModel(this);
    }

    @Override
    public void process() {
        // Needs mModel, so initData must have run first.
        mModel.requestUserInfo();
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestUserInfoComplete(AccountInfo.DataBean datas) {
        // The account data goes to the view even when it is null, unlike PayDialogPresenter.
        mView.onGetUserInfoComplete(datas);
    }

    @Override
    public void toPayOrder(String orderXh, String couponId, double payMoney, int payWay, String sendMessage) {
        mModel.requestPayOrder(orderXh, couponId, payMoney, payWay, sendMessage);
    }

    @Override
    public void prePayWechat(String orderXh, int payMoney, double payWay) {
        mModel.requestPrePayWechat(orderXh, payMoney, payWay);
    }

    @Override
    public void prePayAlipay(String orderXh, int payMoney, double payWay) {
        mModel.requestPrePayAlipay(orderXh, payMoney, payWay);
    }

    @Override
    public void orderPaySucceed() {
        mView.onOrderPaySucceed();
    }

    /**
     * Wechat pre-pay gives the view a data object, while Alipay below gives a result string.
     */
    @Override
    public void prePayWechatSucceed(WechatPayInfo.DataBean data) {
        mView.onPrePayWechatSucceed(data);
    }

    @Override
    public void prePayAlipaySucceed(String resultOrder) {
        mView.onPrePayAlipaySucceed(resultOrder);
    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }

}
