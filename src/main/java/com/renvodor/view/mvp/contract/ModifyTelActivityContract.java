/*
 * Changes the phone number on orders; the order ids travel as one String in both Presenter and
 * Model, and the View is told on completion.
 */
package com.renvodor.view.mvp.contract;

public interface ModifyTelActivityContract {
    interface Model {
        void toModifyOrderTel(String orderTel, String orderIds);//修改发单人电话号码
    }

    interface View {
        void showMessage(String text);

        void onModifyOrderTelComplete();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void modifyOrderTel(String orderTel, String orderIds);//修改发单人电话号码

        void modifyOrderTelComplete();
    }
}
