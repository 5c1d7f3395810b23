/*
 * Declares the roles for a shop-search screen with tabs. The presenter supplies the tab fragments,
 * the tab titles and a RecyclerView item decoration, and the model is empty.
 */
package com.renvodor.view.mvp.contract;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface SearchShopActivityContract {

    interface Model {}

    interface View {
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        /**
         * Fragments and titles come back as two separate lists, so a caller that pairs them relies
         * on matching order and length.
         */
        List<Fragment> getTabFragments();
        List<String> getTabTitles();
        RecyclerView.ItemDecoration getRcyDecoration();
    }
}
