/*
 * Contracts for a dialog of emergency contacts. The Presenter fetches ContactsInfoContent entries
 * for the View and deletes a contact by its int position rather than by an id. It also supplies a
 * RecyclerView item decoration.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.param.ContactsInfoContent;

import java.util.List;

public interface EmergencyContactsDialogContract {
    interface Model {
        void requestGetContracts();
        void requestDeleteContract(int position);
    }

    interface View {
        void showMessage(String text);
        void onGetContractsComplete(List<ContactsInfoContent> dataList);

        void onDeleteContractComplete();
    }

    interface Presenter {
        void process();
        void initData();
        void showMessage(String text);
        void getContracts();
        void getContractsComplete(List<ContactsInfoContent> contracts);
        void deleteContract(int position);
        void deleteContractComplete();

        RecyclerView.ItemDecoration getRcyDecoration();
    }
}
