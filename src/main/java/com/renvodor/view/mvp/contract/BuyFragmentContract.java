/*
 * Declares the roles for the send-order map fragment: the Model issues a reverse-location request
 * from a string, the Presenter accepts ReversalLocationInfo through dealReverseLocData, and the
 * View offers refreshPosterAddress for a location name. The Presenter also holds a post and a
 * receiver AddressModel through getter and setter pairs, plus modify and init methods.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;

public interface BuyFragmentContract {
    interface View {
        void showMessage(String msg);

        void refreshPosterAddress(String locName);

        void gotoConfirmOrderActivity();

        void onMapStatusChanged();
    }

    interface Model {
        void requestReverseLoc(String s);
    }

    interface Presenter {
        void initData();

        void showMessage(String msg);

        void process();

        void dealReverseLocData(ReversalLocationInfo bean);

        void dealReverseLocRequestData(boolean isPoster);

        AddressModel getPostAddressModel();

        void setPostAddressModel(AddressModel address);

        AddressModel getReceiverAddressModel();

        void setReceiverAddressModel(AddressModel address);

        void modifyReceiverAddressModel();

        void initPostAddressModel();
    }
}
