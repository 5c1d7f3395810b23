/*
 * Loads recharge coupon groups and turns them into one flat list of section rows for the view.
 * initData must run first so the model exists, or getCouponList throws NullPointerException;
 * process then asks the model, which answers through one of the two requestCouponListComplete
 * overloads, depending on whether the coupons arrive grouped under keys or as a plain list. The
 * minimum price is only stored here and read back through getMinPrice.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.CouponGroupInfo;
import com.renvodor.view.bean.model.CouponGroupSection;
import com.renvodor.view.mvp.contract.CouponByRechargeFragmentContract;
import com.renvodor.view.mvp.model.CouponByRechargeFragmentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponByRechargeFragmentPresenter implements CouponByRechargeFragmentContract.Presenter {
    private CouponByRechargeFragmentContract.Model mModel;
    private CouponByRechargeFragmentContract.View mView;
    Double mPrice;

    public CouponByRechargeFragmentPresenter(CouponByRechargeFragmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void initData() {
        mModel = new CouponByRechargeFragmentModel(this);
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
    public void requestCouponListComplete(CouponGroupInfo.DataBean dataBean) {
        if (dataBean != null) {
            List<CouponGroupSection> couponGroupSectionList = new ArrayList<>();
            // Each key becomes a header row followed by its coupons, in the map's iteration order;
            // for example {A:[x,y], B:[z]} gives header A, x, y, header B, z. A null key drops
            // only the header and a null value only the items.
            for (Map.Entry<String, List<CouponGroupInfo.CouponGroupBean>> entry : dataBean.getMap().entrySet()) {
                if (entry.getKey() != null) {
                    couponGroupSectionList.add(new CouponGroupSection(true, entry.getKey()));
                }
                if (entry.getValue() != null) {
                    for (CouponGroupInfo.CouponGroupBean couponGroupBean : entry.getValue()) {
                        couponGroupSectionList.add(new CouponGroupSection(couponGroupBean));
                    }
                }
            }
            mView.getCouponListComplete(couponGroupSectionList);
        }
    }

    @Override
    public void requestCouponListComplete(List<CouponGroupInfo.CouponGroupBean> dataBeanList) {
        List<CouponGroupSection> couponGroupSectionList = new ArrayList<>();
        // This overload adds no header rows and has no null check, so a null list throws
        // NullPointerException before the view is called.
        for (CouponGroupInfo.CouponGroupBean couponGroupBean : dataBeanList) {
            couponGroupSectionList.add(new CouponGroupSection(couponGroupBean));
        }
        mView.getCouponListComplete(couponGroupSectionList);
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
    public Double getMinPrice() {
        return mPrice;
    }

    @Override
    public void setMinPrice(Double minPrice) {
        this.mPrice = minPrice;
    }
}
