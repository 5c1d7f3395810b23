/*
 * Declares the monthly income screen: the Model returns an RxJava Observable wrapping IncomeMonth
 * for a courier id, the Presenter takes its View through setView and loads by courier id, and the
 * View exposes loadStart, setData and loadingOver.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.IncomeMonth;

import io.reactivex.Observable;

public interface BillContract {
    interface View {
        void setData(IncomeMonth incomeMonth);

        void loadStart();

        void loadingOver();
    }

    interface  Model {
        Observable<CommonGenericInfo<IncomeMonth>> clientIncomeMonth(String courierId);
    }

    interface Presenter {
        void setView(View view);

        void loadData(String courierId);

    }
}
