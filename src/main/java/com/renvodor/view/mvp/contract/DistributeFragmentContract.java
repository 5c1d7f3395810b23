/*
 * Contracts for a map screen that works with addresses. The Model is given an EPLocation to look
 * up, and the Presenter handles lists of SearchPoisBean. The Presenter keeps the poster and
 * receiver AddressModels as state that others read and write, and the View refreshes the poster
 * address or moves on to order confirmation.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.view.bean.model.AddressModel;

import java.util.ArrayList;

public interface DistributeFragmentContract {

    interface Model {
        void requestReverseLoc(EPLocation requestLocation);

        void close();
    }

    interface View {
        void refreshPosterAddress(AddressModel posterAddressModel);

        void showMessage(String text);

        void onMapStatusChanged();

        void gotoConfirmOrderActivity();
    }

    interface Presenter {
        void dealReverseLocData(ArrayList<SearchPoisBean> addresses);

        AddressModel getReceiverAddressModel();

        void setReceiverAddressModel(AddressModel receiverAddressModel);

        void setPosterAddressModel(AddressModel posterAddressModel);

        AddressModel getPosterAddressModel();

        void close();

        void setOver();

        void dealReverseLocRequestData(boolean over);
    }
}
