/*
 * Contracts for a screen whose Presenter supplies poster AddressModels for batch orders and free
 * rides; the Model declares nothing.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.model.AddressModel;

public interface MoreServiceActivityContract {
    interface Model {

    }

    interface View {
        void showMessage(String text);
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        AddressModel getBatchOrderPostAddressModel();


        AddressModel getFreeRidePostAddressModel();
    }
}
