/*
 * Bundles the data of an address choice: a refresh flag, two int type codes and an AddressModel,
 * all set in one constructor call and changeable later through setters. The int codes are stored
 * without range checks, so their meaning rests with the code that creates and reads the event.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.model.AddressModel;

public class ChooseAddressClickEvent {

    private boolean mNeedRefreshAdd;

    private int mFormType;

    private int mAddressType;

    /**
     * Held by reference, so changes made to the model after construction show through
     * getAddressModel.
     */
    private AddressModel mAddressModel;

    public ChooseAddressClickEvent(boolean needRefreshAdd, int formType, int addressType, AddressModel addressModel) {
        mNeedRefreshAdd = needRefreshAdd;
        mFormType = formType;
        mAddressType = addressType;
        mAddressModel = addressModel;
    }

    public boolean isNeedRefreshAdd() {
        return mNeedRefreshAdd;
    }

    public void setNeedRefreshAdd(boolean needRefreshAdd) {
        mNeedRefreshAdd = needRefreshAdd;
    }

    public int getFormType() {
        return mFormType;
    }

    public void setFormType(int formType) {
        mFormType = formType;
    }

    public int getAddressType() {
        return mAddressType;
    }

    public void setAddressType(int addressType) {
        mAddressType = addressType;
    }

    public AddressModel getAddressModel() {
        return mAddressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        mAddressModel = addressModel;
    }
}
