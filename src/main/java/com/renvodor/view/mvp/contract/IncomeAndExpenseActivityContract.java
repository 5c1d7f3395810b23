/*
 * Contracts for a paged income and expense history. The first page comes back as an
 * IncomAndEXpenseModel and later pages as lists of UserIOListInfo.DataBean. Loading more has its
 * own failure path.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.UserIOListInfo;
import com.renvodor.view.bean.model.IncomAndEXpenseModel;

import java.util.List;

public interface IncomeAndExpenseActivityContract {
    interface Model {
        void requestGetIOInfo(int status, int queryType, int pageIndex, int pageSize);

        void requestMoreData(int status, int queryType, int pageIndex, int pageSize);
    }

    interface View {
        void showMessage(String text);

        void getIOInfoComplete(IncomAndEXpenseModel dataList);

        void getMoreDataComplete(List<UserIOListInfo.DataBean> dataList);

        void getMoreDataFailed();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        /**
         * Leaves out the page size that the Model needs, so the implementation has to choose it.
         */
        void getIOInfo(int status, int queryType, int pageIndex);

        void requestGetIOInfoComplete(IncomAndEXpenseModel data);

        /**
         * Takes no arguments, so the status, the query type and the next page index must already
         * be held by the implementation.
         */
        void getMoreData();

        void requestMoreDataComplete(List<UserIOListInfo.DataBean> dataList);

        void requestMoreDataFailed();

        RecyclerView.ItemDecoration getRcyDecoration();


    }
}
