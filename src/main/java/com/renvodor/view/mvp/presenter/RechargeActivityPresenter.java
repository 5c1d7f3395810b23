/*
 * Loads recharge tiers and starts payments for a recharge screen. initData creates the model bound
 * to this presenter and must run before any request, or the model call throws
 * NullPointerException; the model reports back through requestRechargeListComplete, the two
 * payment-success callbacks and requestComplete, which forward to the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.RechargeActivityInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.mvp.contract.RechargeActivityContract;
import com.renvodor.view.mvp.model.RechargeActivityModel;

import java.util.List;

public class RechargeActivityPresenter implements RechargeActivityContract.Presenter {
    private RechargeActivityContract.Model mModel;
    private RechargeActivityContract.View mView;

    public RechargeActivityPresenter(RechargeActivityContract.View view) {
        this.mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new RechargeActivityModel(this);
    }


    @Override
    public void requestRechargeList() {
        mModel.requestRechargeList();
    }

    @Override
    public void requestRechargeListComplete(List<RechargeActivityInfo.DataBean> dataBeanList) {
        // An empty list returns without calling the view at all; a null list would throw
        // NullPointerException here.
        if (dataBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataBeanList.size(); i++)
        {
            dataBeanList.get(i).setIsSelected(false);
            dataBeanList.get(i).setCustom(false);
        }
        //自定义充值金额
        RechargeActivityInfo.DataBean dataBeanCustom = new RechargeActivityInfo.DataBean();
        // The custom row is appended to the caller's own list, so that list must be mutable; it
        // copies handsel and current gain from the last tier and starts at a recharge of 0. With
        // three tiers the view gets four rows, the fourth marked custom.
        RechargeActivityInfo.DataBean lastBean = dataBeanList.get(dataBeanList.size() - 1);
        dataBeanCustom.setHandsel(lastBean.getHandsel());
        dataBeanCustom.setRecharge(0d);
        dataBeanCustom.setCurrentGain(lastBean.getCurrentGain());
        dataBeanCustom.setIsSelected(false);
        dataBeanCustom.setCustom(true);
        dataBeanList.add(dataBeanCustom);

        // Only the first row ends up selected, since every flag was cleared in the loop above.
        dataBeanList.get(0).setIsSelected(true);

        mView.onRequestRechargeListComplete(dataBeanList);
    }


    @Override
    public void getRechargeOrderNo(double total, int payType, int payChannelType) {
        mModel.getRechargeOrderNo(total, payType, payChannelType);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }


    @Override
    public void getWechatInfoSucceed(WechatPayInfo.DataBean wechatPayDataBean) {
        mView.onGetWechatInfoSucceed(wechatPayDataBean);
    }

    @Override
    public void getAlipayInfoSucceed(String orderInfo) {
        mView.onGetAlipayInfoSucceed(orderInfo);
    }
}
