/*
 * Passes the view's requests to save or modify a common address on to the model, and relays the
 * model's completion and message callbacks back to the view. The model is created in initData with
 * this presenter as its callback, so initData must run before saveCommonAddress or
 * modifyCommonAddress.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.mvp.contract.EditUserAddressActivityContract;
import com.renvodor.view.mvp.model.EditUserAddressActivitModel;

public class EditUserAddressActivityPresenter implements EditUserAddressActivityContract.Presenter {

    private EditUserAddressActivityContract.View mView;
    private EditUserAddressActivityContract.Model mModel;

    public EditUserAddressActivityPresenter(EditUserAddressActivityContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData() {
        mModel = new EditUserAddressActivitModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String msg) {
        mView.showMessage(msg);
    }

    @Override
    public void saveCommonAddress(AddressModel addressModel, Integer type) {
        // type goes through unchanged; this presenter does not check or interpret it.
        mModel.requestSaveCommonAddress(addressModel,type);
    }

    @Override
    public void modifyCommonAddress(CommonUseAddressListInfo.DataBean bean) {
        mModel.requestModifyCommonAddress(bean);
    }

    @Override
    public void requestSaveCommonAddressComplete() {
        mView.onSaveCommonAddressComplete();
    }

    @Override
    public void requestComplete() {
        // A general end-of-request signal, separate from the save-specific completion above, so
        // the view can end loading state whatever the outcome.
        mView.onRequestComplete();
    }
}
