/*
 * Declares the roles for cancelling an order in two styles: the Model's cancelMsg returns an
 * Observable of PreCancel for an order number, matching the View's requestClean parameter, while
 * toCancelOrder returns nothing and the Presenter's cancelOrderComplete mirrors the View's
 * onCancelOrderComplete.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.PreCancel;

import io.reactivex.Observable;

public interface CancelOrderActivityContract {
    interface View {
        
        void showMessage(String msg);

        void requestClean(PreCancel preCancel);

        void requestComplete();

        void onCancelOrderComplete();
    }

    interface Model {
        Observable<CommonGenericInfo<PreCancel>> cancelMsg(String orderNo);

        void toCancelOrder(String orderNo, String content, int reasonId);
    }

    interface Presenter {
        void initData();

        void requestCleanMsg(String orderNo);

        void showMessage(String msg);

        void process();

        void requestComplete();

        void cancelOrder(String orderNo, String content, int reasonId);

        void cancelOrderComplete();
    }
}
