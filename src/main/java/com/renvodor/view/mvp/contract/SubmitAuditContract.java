/*
 * Declares the roles for submitting an audit. Unlike the callback-style contracts, the model
 * returns an Observable of CommonInfo. The presenter's outcome reaches the view as submitError or
 * submitSuccess. setView is the only declared way to give the presenter its view.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.SubmitAuditParam;

import io.reactivex.Observable;

public interface SubmitAuditContract {

    interface Model {
        public Observable<CommonInfo> submit(SubmitAuditParam auditParam);
    }

    interface Presenter {
        void setView(View view);
        void submit(SubmitAuditParam auditParam);
    }

    interface View {
        void submitError();
        void submitSuccess();
    }
}
