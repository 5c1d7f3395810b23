/*
 * Loads a merchant's monthly income. The Presenter gets only a merchant id, while the Model also
 * takes a page index and size and returns an RxJava Observable. The View marks loading with
 * loadStart and loadingOver.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsInfo;

import io.reactivex.Observable;

public interface MerchantBillContract {
    interface View {
        void setData(MerchantOpenIcomsInfo dataBean);

        void loadStart();

        void loadingOver();
    }

    interface Presenter {
        void setView(View view);

        void loadData(String merchantId);
    }

    interface Model {
        Observable<CommonGenericInfo<MerchantOpenIcomsInfo>> clientIncomeMonth(String merchantId, int pageIndex, int pageSize);
    }
}
