/*
 * Pairs a shop type string with an AddressModel, both supplied to the constructor and replaceable
 * through their setters.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.model.AddressModel;

public class ChooseShopClickEvent {

    /**
     * Kept as free text rather than a fixed set of codes; any string, including null or empty, is
     * accepted.
     */
    private String mShopType;

    private AddressModel mAddressModel;

    public ChooseShopClickEvent(String shopType, AddressModel addressModel) {
        mShopType = shopType;
        mAddressModel = addressModel;
    }

    public String getShopType() {
        return mShopType;
    }

    public void setShopType(String shopType) {
        mShopType = shopType;
    }

    public AddressModel getAddressModel() {
        return mAddressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        mAddressModel = addressModel;
    }
}
