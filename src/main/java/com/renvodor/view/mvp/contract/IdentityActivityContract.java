/*
 * Contracts for identity verification: an account, a name and an id are sent as strings, and the
 * View is told on completion or shown a message.
 */
package com.renvodor.view.mvp.contract;

public interface IdentityActivityContract {
    interface Model {
        void requestIdentityVerify(String account, String name, String id);
    }

    interface View {
        void showMessage(String text);

        void onIdentityVerifyComplete();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void identityVerify(String account, String name, String id);

        void identityVerifyComplete();
    }
}
