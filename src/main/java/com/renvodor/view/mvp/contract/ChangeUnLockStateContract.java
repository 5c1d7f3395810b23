/*
 * Declares a lock-state change: the same UnLockStateParam goes to the Presenter's and the Model's
 * change, and success and error are mirrored between Presenter and View.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.param.UnLockStateParam;

public interface ChangeUnLockStateContract {
    interface View {
        void changeSuccess();

        void changeError();
    }

    interface Model {
        void change(UnLockStateParam postman);
    }

    interface Presenter {
        void change(UnLockStateParam postman);

        void changeSuccess();

        void changeError();
    }
}
