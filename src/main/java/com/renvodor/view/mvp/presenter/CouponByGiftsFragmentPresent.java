/*
 * Drives a coupon list screen for its view: initData builds the model and hands it this presenter,
 * process asks the model for coupons, and the model answers through requestCouponListComplete,
 * which passes only non-null lists on to the view. Messages and the source string are relayed
 * between model and view, and a minimum price is kept for others to set and read.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.mvp.contract.CouponByGiftsFragmentContract;
import com.renvodor.view.mvp.model.CouponByGiftsFragmentModel;

import java.util.List;

public class CouponByGiftsFragmentPresent implements CouponByGiftsFragmentContract.Presenter {
    private CouponByGiftsFragmentContract.Model mModel;
    private CouponByGiftsFragmentContract.View mView;
    /**
     * Stays null until setMinPrice is called, so getMinPrice can return null.
     */
    Double mPrice;

    public CouponByGiftsFragmentPresent(CouponByGiftsFragmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void initData() {
        mModel = new CouponByGiftsFragmentModel(this);
    }

    @Override
    public void process() {
        getCouponList();
    }

    @Override
    public void getCouponList() {
        mModel.requestCouponList();
    }

    @Override
    public void requestCouponListComplete(List<CouponInfo.DataBean> dataBeanList) {
        if (dataBeanList != null) {
            mView.getCouponListComplete(dataBeanList);
        }
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public String getSource() {
        return mView.getSource();
    }

    @Override
    public void setMinPrice(Double minPrice) {
        this.mPrice = minPrice;
    }

    @Override
    public Double getMinPrice() {
        return mPrice;
    }
}
