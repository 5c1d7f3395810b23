/*
 * Sends feedback text; the Model returns an RxJava Observable of a Boolean result, and the View
 * has only a success callback.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonGenericInfo;

import io.reactivex.Observable;

public interface FeedbackActivityContract {

    interface Model {
        Observable<CommonGenericInfo<Boolean>> feedback(String content);
    }

    interface View {
        void feedbackSuccess();
    }

    interface Presenter {
        void feedback(String content);
    }
}
