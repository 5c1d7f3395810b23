/*
 * Connects a coupon list screen to CouponModel. The load methods pass price and coordinates to the
 * model, and the model reports back through the success and fail callbacks, which are forwarded to
 * ICouponView. Each callback hides the loading indicator before it shows data or the not-found
 * state. Every view call is skipped when iView is null, so a reply that arrives after the view is
 * gone is dropped.
 */
package com.renvodor.view.modules.coupon.presenter;

import com.renvodor.view.modules.base.BasePresenter;
import com.renvodor.view.modules.coupon.model.CouponModel;
import com.renvodor.view.modules.coupon.model.ICouponPresenter;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.List;

public class CouponPresenter extends BasePresenter<CouponModel,ICouponView> implements ICouponPresenter{

    public CouponPresenter(ICouponView iCouponView){
        super(iCouponView);
    }

    @Override
    protected CouponModel initModel() {
        // Passes this presenter to the model so the model can call the success and fail methods
        // below.
        return new CouponModel(this);
    }

    @Override
    protected void create() {
        // The loading indicator is shown once here and stays until one of the callbacks hides it.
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
    public void getUsedCouponSuccess(List<MyCoupon> coupons) {
        if(iView != null){
            iView.hideLoading();
            iView.showUsedCoupon(coupons);
        }
    }

    @Override
    public void getOutTimeCouponSuccess(List<MyCoupon> coupons) {
        if(iView != null){
            iView.hideLoading();
            iView.showOutTimeCoupon(coupons);
        }
    }

    @Override
    public void getUnusedCouponFail(int code, String msg) {
        if(iView != null){
            iView.hideLoading();
            iView.showUnusedCouponNotFound(code,msg);
        }
    }

    @Override
    public void getUsedCouponFail(int code, String msg) {
        if(iView != null){
            iView.hideLoading();
            iView.showUsedCouponNotFound(code,msg);
        }
    }

    @Override
    public void getOutTimeCouponFail(int code, String msg) {
        if(iView != null){
            iView.hideLoading();
            iView.showOutTimeCouponNotFound(code,msg);
        }
    }

    /**
     * Requests only the unused list; the used and expired loaders below work the same way for
     * their own lists.
     */
    public void loadUnusedCoupons(double price,double lat,double lng) {
        model.getUnusedCouponList(price,lat,lng);
    }

    public void loadUsedCoupons(double price,double lat,double lng) {
        model.getUsedCouponList(price,lat,lng);
    }

    public void loadOutTimeCoupons(double price,double lat,double lng) {
        model.getOutTimeCouponList(price,lat,lng);
    }

    /**
     * Sends all three list requests with the same arguments. Each reply hides the loading
     * indicator on its own, so the indicator is hidden by whichever callback runs first.
     */
    public void getAllCoupon(double price,double lat,double lng) {
        model.getUnusedCouponList(price,lat,lng);
        model.getUsedCouponList(price,lat,lng);
        model.getOutTimeCouponList(price,lat,lng);
    }
}
