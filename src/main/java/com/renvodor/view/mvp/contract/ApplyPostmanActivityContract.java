/*
 * Declares the roles for a courier application: registerCourier appears on both Model and
 * Presenter with no arguments, and the completion message and the request-finished signal are each
 * mirrored between Presenter and View.
 */
package com.renvodor.view.mvp.contract;

public interface ApplyPostmanActivityContract {
    interface View {
        
        void showMessage(String msg);

        void onUserRegisterCourierComplete(String msg);

        void onRequestComplete();
    }

    interface Model {
        void registerCourier();
    }

    interface Presenter {
        void initData();

        void registerCourier();

        void userRegisterCourierComplete(String msg);

        void showMessage(String msg);

        void process();

        void onRequestComplete();
    }
}
