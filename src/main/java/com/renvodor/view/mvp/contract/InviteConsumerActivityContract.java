/*
 * Contracts for an invitation screen: loadData takes no arguments, and the resulting
 * InviteInfo.DataBean reaches the View through setData, which both roles declare.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.InviteInfo;

public interface InviteConsumerActivityContract {
    interface Model {
        void loadData();
    }

    interface View {
        void showMessage(String text);

        void setData(InviteInfo.DataBean data);
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void setData(InviteInfo.DataBean data);
    }
}
