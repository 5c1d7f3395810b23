/*
 * Bottom sheet that lists emergency contacts, where swiping a row away deletes that contact. The
 * presenter supplies the list and the item decoration and carries out deletes, reporting back
 * through onGetContractsComplete and onDeleteContractComplete. Contacts are fetched in onStart, so
 * the list is reloaded each time the dialog is shown. When a delete leaves the list empty, the
 * caller is told through OnAllContractDeleted. The add button opens AddContractActivity and closes
 * the dialog.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.renvodor.view.R;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.mvp.adapter.ContractAdapter;
import com.renvodor.view.mvp.contract.EmergencyContactsDialogContract;
import com.renvodor.view.mvp.presenter.EmergencyContactsDialogPresenter;
import com.renvodor.view.mvp.view.activity.AddContractActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactsDialog extends BottomSheetDialog implements EmergencyContactsDialogContract.View {

    /**
     * Lets the caller react when no contacts remain after a delete.
     */
    public interface OnAllContractDeleted{
        public void onAllContractDeleted();
    }

    private ImageView mCancelBtn;
    private TextView mAddContract;
    private RecyclerView mContractRcy;
    private OnAllContractDeleted mAllContractDeleteListener;

    private ContractAdapter mAdapter;

    private EmergencyContactsDialogContract.Presenter mPresenter;

    /**
     * initData must run first, because initView binds the adapter created there and takes the item
     * decoration from the presenter.
     */
    public EmergencyContactsDialog(@NonNull Context context) {
        super(context,R.style.translateBottomDialog);
        setContentView(R.layout.dialog_emergency_contracts);
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        mPresenter=new EmergencyContactsDialogPresenter(this);
        mPresenter.initData();
        mAdapter=new ContractAdapter(new ArrayList<>());
    }

    private void initView() {
        mCancelBtn=findViewById(R.id.dialog_emergency_contracts_close);
        mContractRcy=findViewById(R.id.dialog_emergency_contracts_rcy);
        mAddContract=findViewById(R.id.dialog_emergency_contracts_add_btn);
        mContractRcy.setAdapter(mAdapter);
        mContractRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mContractRcy.addItemDecoration(mPresenter.getRcyDecoration());

        // The ItemTouchHelper driven by the adapter's swipe callback is what makes rows respond to
        // swipes. enableSwipeItem turns swiping on in the adapter, and dragging is not enabled
        // here.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mContractRcy);
        mAdapter.enableSwipeItem();
    }

    private void initViewListener() {
        mCancelBtn.setOnClickListener(view ->{
            dismiss();
        });
        mAddContract.setOnClickListener(view -> {
            // Dismissing here means the list is fetched again in onStart the next time the dialog
            // is shown, after a contact may have been added.
            AddContractActivity.startActivity(view.getContext(),new Bundle());
            dismiss();
        });
        mAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Takes the id of the contact at the swiped position from the adapter's data and
                // asks the presenter to delete it. The empty-list check follows in
                // onDeleteContractComplete.
                mPresenter.deleteContract(mAdapter.getData().get(pos).getId());
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
    }

    private void process() {
        mPresenter.process();
    }

    //View接口
    @Override
    public void showMessage(String msg){
        ResUtils.showToast(msg);
    }
    @Override
    public void onGetContractsComplete(List<ContactsInfoContent> data){
        mAdapter.setNewData(data);
    }

    @Override
    protected void onStart() {
        // Runs on each show, so the list is replaced with the presenter's current data instead of
        // keeping the rows from the last time.
        super.onStart();
        mPresenter.getContracts();
    }

    @Override
    public void onDeleteContractComplete(){
        // Checks the adapter's own list. setAllContractListener must be called before the last
        // contact is deleted, because the listener is used without a null check.
        if(mAdapter.getData().size()==0){
            mAllContractDeleteListener.onAllContractDeleted();
        }
    }

    /**
     * Row taps go straight to the adapter, so this can be called at any time after construction.
     */
    public void setOnContractItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener){
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    public void setAllContractListener(OnAllContractDeleted onAllContractDeleted){
        mAllContractDeleteListener=onAllContractDeleted;
    }
}
