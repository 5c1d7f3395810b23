/*
 * Declares the roles for a shop-search fragment. The view refreshes its RecyclerView with a list
 * of PoisBean entries taken from ReversalLocationInfo, and the presenter provides the item
 * decoration. The model declares nothing.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.ReversalLocationInfo;

import java.util.List;

public interface SearchShopFragmentContract {

    interface Model {}

    interface View {
        void showMessage(String message);
        void refreshRcy(List<ReversalLocationInfo.ResultBean.PoisBean> item);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        RecyclerView.ItemDecoration getRcyDecoration();
    }
}
