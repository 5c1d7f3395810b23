/*
 * Declares the roles for adding a contact: the Model's requestAddContract and the Presenter's
 * addContract take the same name, phone and label, and the View gets the completion message
 * through onAddContractComplete.
 */
package com.renvodor.view.mvp.contract;

import java.util.List;

public interface AddContractActivityContract {
    interface View {
        void showMessage(String msg);
        void onAddContractComplete(String msg);
    }

    interface Model {
        void requestAddContract(String name, String phone, String label);
    }

    interface Presenter {
        void initData();

        void addContract(String name, String phone, String label);

        void addContractComplete(String msg);

        void showMessage(String msg);

        void process();

        List<String> getContractType();

    }
}
