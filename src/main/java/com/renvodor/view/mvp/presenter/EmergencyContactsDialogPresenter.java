/*
 * Loads and deletes emergency contacts through the model, hands the results to the dialog view,
 * and supplies the list divider. initData creates the model with this presenter as its callback,
 * so it must run before getContracts or deleteContract. The model answers through
 * getContractsComplete, deleteContractComplete and showMessage.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.EmergencyContactsDialogContract;
import com.renvodor.view.mvp.model.EmergencyContactsDialogModel;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

public class EmergencyContactsDialogPresenter implements EmergencyContactsDialogContract.Presenter {

    private EmergencyContactsDialogContract.View mView;
    private EmergencyContactsDialogContract.Model mModel;

    public EmergencyContactsDialogPresenter(EmergencyContactsDialogContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData() {
        mModel = new EmergencyContactsDialogModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void getContracts() {
        mModel.requestGetContracts();
    }

    @Override
    public void showMessage(String msg) {
        mView.showMessage(msg);
    }

    @Override
    public void getContractsComplete(List<ContactsInfoContent> data) {
        // A null list is dropped without telling the view, so the view keeps what it already
        // shows; an empty list is still passed on.
        if (data == null) return;
        mView.onGetContractsComplete(data);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        // A new vertical divider is built on each call from the application context, and the
        // address-item drawable replaces the default line.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return itemDecoration;
    }

    @Override
    public void deleteContract(int id) {
        // The id goes to the model unchanged; the view learns of success only through
        // deleteContractComplete.
        mModel.requestDeleteContract(id);
    }

    @Override
    public void deleteContractComplete() {
        mView.onDeleteContractComplete();
    }
}
