/*
 * Contracts for a merchant's daily income detail. The Presenter is set up through setView and
 * setType and then loads the first page or more pages for a date string. The Model takes a single
 * MerchantOpenIcomDetailParam and returns an RxJava Observable.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsDetilsInfo;
import com.renvodor.view.bean.param.MerchantOpenIcomDetailParam;

import io.reactivex.Observable;

public interface MerchantBillDetilsContract {
    interface View {
        void setData(MerchantOpenIcomsDetilsInfo dataBean, int andIncrement);

        void loadingOver();
        void loadingStart();
        /** The page asked for failed: it is asked again on the next load. */
        void loadMoreFailed();
    }

    interface Presenter {
        void setView(View view);

        void setType(int type);

        void loadData(String dateTime);

        void loadMore(String dateTime);
    }

    interface Model {
        Observable<CommonGenericInfo<MerchantOpenIcomsDetilsInfo>> clientIncomeDay(MerchantOpenIcomDetailParam merchantOpenIcomDetailParam);
    }
}
