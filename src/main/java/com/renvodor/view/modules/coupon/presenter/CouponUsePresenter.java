/*
 * Same presenter pattern, reduced to the unused list. CouponUseModel is created with this
 * presenter as its callback target, and create shows the loading indicator. The two callbacks hide
 * the indicator and forward either the list or the error to ICouponUseView while the view is still
 * set.
 */
package com.renvodor.view.modules.coupon.presenter;

import com.renvodor.view.modules.base.BasePresenter;
import com.renvodor.view.modules.coupon.model.CouponUseModel;
import com.renvodor.view.modules.coupon.model.ICouponUsePresenter;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.List;

public class CouponUsePresenter extends BasePresenter<CouponUseModel,ICouponUseView> implements ICouponUsePresenter {
    public CouponUsePresenter(ICouponUseView iCouponUseView){
        super(iCouponUseView);
    }

    @Override
    protected CouponUseModel initModel() {
        return new CouponUseModel(this);
    }

    @Override
    protected void create() {
        super.create();
        if(iView != null){
            iView.showLoading();
        }
    }

    @Override
    public void getUnusedCouponSuccess(List<MyCoupon> coupons) {
        if(iView != null){
            iView.hideLoading();
            iView.showUnusedCoupon(coupons);
        }
    }

    @Override
    public void getUnusedCouponFail(int code, String msg) {
        if(iView != null){
            iView.hideLoading();
            iView.showUnusedCouponNotFound(code,msg);
        }
    }

    public void loadUnusedCoupons(double price,double lat,double lng) {
        model.getUnusedCouponList(price,lat,lng);
    }

    /**
     * Identical to loadUnusedCoupons, because this screen has only the unused list.
     */
    public void getAllCoupon(double price,double lat,double lng) {
        model.getUnusedCouponList(price,lat,lng);
    }
}
