/*
 * Carries one ReversalLocationInfo.ResultBean.PoisBean, set at construction, returned by
 * getPoisBean and replaceable through setmPoisBean; the stored reference is neither copied nor
 * null-checked.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.info.ReversalLocationInfo;

/**
 * 为地址页设置搜索参数
 */

public class SearchAddressClickEvent {

    private ReversalLocationInfo.ResultBean.PoisBean mPoisBean;

    public SearchAddressClickEvent(ReversalLocationInfo.ResultBean.PoisBean poisBean) {
        mPoisBean = poisBean;
    }

    public ReversalLocationInfo.ResultBean.PoisBean getPoisBean() {
        return mPoisBean;
    }

    public void setmPoisBean(ReversalLocationInfo.ResultBean.PoisBean mPoisBean) {
        this.mPoisBean = mPoisBean;
    }

}
