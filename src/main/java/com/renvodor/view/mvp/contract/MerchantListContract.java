/*
 * Paged merchant list: the Presenter loads the first page or more, reports the current page
 * through getPage and hands ArrayList<MerchantListInfo> to the View, which is told when loading
 * ends.
 */
package com.renvodor.view.mvp.contract;

import android.annotation.SuppressLint;

import com.renvodor.view.bean.info.MerchantListInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface MerchantListContract {
    interface Model {

    }

    interface View {
        void setData(ArrayList<MerchantListInfo> dataBean);
        void loadListOver();
    }

    interface Presenter {
        void loadList();

        int getPage();

        @SuppressLint("CheckResult")
        void loadMore();

        void setView(@NotNull View view);
    }
}
