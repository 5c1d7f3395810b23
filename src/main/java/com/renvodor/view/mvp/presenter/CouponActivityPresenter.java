/*
 * Presenter for the coupon screen: it asks the model for all coupon groups using three prices,
 * stores the four groups the model returns, then tells the view to load. getTabFragments and
 * getTabTitles build matching lists from those groups. The new-user and VIP tabs appear only when
 * their lists are non-empty, while the recharge and other tabs always appear, so a title's index
 * matches its fragment. Before setAllData runs every group is null and both methods return two
 * entries.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v4.app.Fragment;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.CouponRechangeInfo;
import com.renvodor.view.mvp.contract.CouponActivityContract;
import com.renvodor.view.mvp.model.CouponActivityModel;
import com.renvodor.view.mvp.view.fragment.CouponByGiftsFragment;
import com.renvodor.view.mvp.view.fragment.CouponByRechargeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponActivityPresenter implements CouponActivityContract.Presenter {

    private CouponActivityContract.View mView;
    private CouponActivityContract.Model mModel;


    /**
     * These four groups are filled by setAllData and then read by the tab builders.
     */
    List<CouponInfo.DataBean> mNewCoupon;

    Map< String, List<CouponRechangeInfo.CouponRechange>> mRechangeCoupon;

    List<CouponInfo.DataBean> mVipCoupon;

    List<CouponInfo.DataBean> mOtherCoupon;

    public CouponActivityPresenter(CouponActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new CouponActivityModel(this);
    }

    @Override
    public void reqAllData(Double firstPrice , Double lastPrice , Double allMoney) {

        // The three prices are passed to the model unchanged; the results come back through
        // setAllData or reqAllDataError.
        mModel.reqAllCoupon(firstPrice,lastPrice,allMoney);

    }

    @Override
    public void setAllData(List<CouponInfo.DataBean> newcouponData,Map<String, List<CouponRechangeInfo.CouponRechange>> rechargeData, List<CouponInfo.DataBean> vipData, List<CouponInfo.DataBean> serviceData) {

        mNewCoupon = newcouponData;

        if (newcouponData != null){
            mNewCoupon.size();
        }

        mRechangeCoupon = rechargeData;

        if (mRechangeCoupon != null){
            mRechangeCoupon.size();
        }
        mVipCoupon = vipData;

        if (mVipCoupon !=null){
            mVipCoupon.size();
        }

        mOtherCoupon = serviceData;

        if (mVipCoupon !=null){
            mVipCoupon.size();
        }
        // The view loads only after all four groups are stored, so the tab builders it calls then
        // see the new data.
        mView.loadView();
    }

    @Override
    public List<Fragment> getTabFragments(String from){
        List<Fragment> fragments = new ArrayList<>();

        // This check must stay in step with the one in getTabTitles, or titles and fragments would
        // fall out of line.
        if (mNewCoupon != null && mNewCoupon.size()!=0){
            fragments.add(new CouponByGiftsFragment().setFrome(from).setData(mNewCoupon));
        }
        // The recharge tab is always added, even when the map is null.
        fragments.add(new CouponByRechargeFragment().setFrome(from).setData(mRechangeCoupon));
        if (mVipCoupon != null && mVipCoupon.size() != 0){
            // Only the VIP fragment gets clickBack set to true.
            fragments.add(new CouponByGiftsFragment().setFrome(from).setData(mVipCoupon).clickBack(true));
        }
        fragments.add(new CouponByGiftsFragment().setFrome(from).setData(mOtherCoupon));

        return fragments;
    }

    @Override
    public List<String> getTabTitles() {


        List<String> titles = new ArrayList<>();

        // Same order and conditions as getTabFragments, so each title sits at the index of its
        // fragment.
        if (mNewCoupon != null && mNewCoupon.size()!=0){
            titles.add("\u65b0\u4eba\u793c\u5305");
        }
        titles.add("\u5145\u503c\u8d60\u9001");

        if (mVipCoupon != null && mVipCoupon.size() != 0){
            titles.add("\u5927\u5ba2\u6237\u5238");
        }
        titles.add("\u5176\u4ed6\u8d60\u5238");

        return titles;
    }

    @Override
    public void reqAllDataError() {
        // On failure no groups are stored; only the view is told.
        mView.loadError();
    }
}
