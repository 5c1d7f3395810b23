/*
 * Declares the daily income detail screen: the Model returns an RxJava Observable of IncomeDay for
 * a courier id, a page and a page size. The Presenter is given a View and an int type, and its
 * loadData and loadMore each take a string.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.IncomeDay;

import io.reactivex.Observable;

public interface BillDetilsContract {

    interface  View {
        void setData(IncomeDay incomeDay, int adapterType);

        void loadingStart();

        void loadingOver();

        /** The page asked for failed: it is asked again on the next load. */
        void loadMoreFailed();

    }

    interface Presenter {
        void setView(View view);

        void setType(int type);

        void loadData(String date);

        void loadMore(String time);

    }

    interface Model {
        Observable<CommonGenericInfo<IncomeDay>> clientIncomeDay(String courierId, int page, int pageSize);

    }
}
