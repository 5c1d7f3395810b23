/*
 * Drives a tips dialog that loads the user's account info and sends a courier reward through one
 * of three model paths, chosen by channel. initData must create the model before getUserInfo or
 * courierReward is called. The model reports back through the completion methods, and each
 * forwards to the view only while the weak reference still holds it. The wechat path hands the
 * view a WechatPayInfo.DataBean, and the alipay path hands it a string.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.mvp.contract.TipsDialogContract;
import com.renvodor.view.mvp.model.TipsDialogModel;

import java.lang.ref.WeakReference;

public class TipsDialogPresenter implements TipsDialogContract.Presenter{

    private WeakReference<TipsDialogContract.View> mView;
    private TipsDialogContract.Model mModel;
    public TipsDialogPresenter(TipsDialogContract.View view){
        mView = new WeakReference<>(view);
    }

    @Override
    public void initData() {
        mModel = new TipsDialogModel(this);
    }

    @Override
    public void showMessage(String message) {
        if (mView.get() != null) {
            mView.get().showMessage(message);
        }
    }

    @Override
    public void getUserInfo() {
        mModel.toGetUserInfo();
    }

    @Override
    public void courierReward(String paypassword, double amount, int channelId, int platformId, String orderNo) {


        // Channels 0 and 1 share the plain reward request, 2 uses the wechat variant and 3 the
        // alipay variant. The checks cannot overlap, so at most one request is sent, and any other
        // id, such as 4, sends nothing.
        if(channelId == 0 || channelId == 1){
            mModel.toCourierReward(paypassword, amount, channelId, platformId, orderNo);
        }
        if(channelId == 2){
            mModel.toCourierRewardByWechat(paypassword, amount, channelId, platformId, orderNo);
        }
        if(channelId == 3){
            mModel.toCourierRewardByAlipay(paypassword, amount, channelId, platformId, orderNo);
        }
    }

    @Override
    public void courierRewardComplete() {
        if (mView.get() == null) {
            return;
        }
        mView.get().onCourierRewardComplete();
    }

    @Override
    public void courierRewardWechatComplete(WechatPayInfo.DataBean dataBean) {
        if (mView.get() == null) {
            return;
        }
        mView.get().onCourierRewardWechatComplete(dataBean);
    }

    @Override
    public void courierRewardAlipayComplete(String alipayStr) {
        if (mView.get() == null) {
            return;
        }
        mView.get().onCourierRewardAlipayComplete(alipayStr);
    }

    @Override
    public void getUserInfoComplete(AccountInfo.DataBean dataBean) {
        if (mView.get() == null) {
            return;
        }
        mView.get().onGetUserInfoComplete(dataBean);
    }

    @Override
    public void requestComplete() {
        if (mView.get() == null) {
            return;
        }
        mView.get().requestComplete();
    }

    @Override
    public void process() {

    }
}
