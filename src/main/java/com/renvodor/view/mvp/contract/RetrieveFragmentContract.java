/*
 * Declares the roles for a map fragment that picks sender and receiver addresses. Map movement
 * reaches the view through onMapStatusChanged. The model's reverse-location request returns
 * nothing, so results enter through dealReverseLocData and dealReverseLocRequestData. The
 * presenter owns both AddressModel values, which the view reads through its getters and replaces
 * through its setters.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;

public interface RetrieveFragmentContract {

    interface Model {
        void requestReverseLoc(String longitude);
    }

    interface View {
        void onMapStatusChanged();
        void refreshPosterAddress(String address);
        void gotoConfirmOrderActivity(boolean flag);
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void initReceiverAddressModel();
        void modifyReceiverAddressModel();
        /**
         * Receives the parsed reverse-location result, and refreshPosterAddress gives the view a
         * plain address string to display.
         */
        void dealReverseLocData(ReversalLocationInfo reversalResultInfo);
        void dealReverseLocRequestData(boolean flag);

        AddressModel getPosterAddressModel();
        AddressModel getReceiverAddressModel();
        void setPostAddressModel(AddressModel addressModel);
        void setReceiverAddressModel(AddressModel addressModel);
        /**
         * These dialog variants sit beside the plain setters, so an implementation can treat
         * addresses chosen in a dialog differently from ones set directly.
         */
        void setPostAddressModelByDialog(AddressModel addressModel);
        void setReceiverAddressModelByDialog(AddressModel addressModel);
    }
}
