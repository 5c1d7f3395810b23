/*
 * Pairs a WechatPayInfo.DataBean with the state string of the fragment to update; the constructor
 * sets both and the setters replace them.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.info.WechatPayInfo;

/**
 * 打赏跑腿员订单
 */

public class OrderListRewardWechatEvent {

    /**
     * Held by reference, so later changes to the bean show through getData.
     */
    private WechatPayInfo.DataBean mData;

    private String mFragmentState;//更改那个Fragment

    public OrderListRewardWechatEvent(WechatPayInfo.DataBean data , String fragmentState) {
        mData = data;
        mFragmentState = fragmentState;
    }

    public WechatPayInfo.DataBean getData() {
        return mData;
    }

    public void setData(WechatPayInfo.DataBean orderData ) {
        mData = orderData ;
    }

    public String getFragmentState() {
        return mFragmentState;
    }

    public void setFragmentState(String fragmentState) {
        mFragmentState = fragmentState;
    }
}
