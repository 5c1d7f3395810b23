/*
 * Presenter for the multi-order collection screen: it asks the model for the order list and, when
 * the list arrives, sets each item's display type and edit flag before handing it to the view
 * together with the total pay price. Delete, pay, clean and delete-all requests go straight to the
 * model, and their completions are passed back to the view. getOrderCollectionList stores the form
 * type that the list callback reads later, so it must be called first.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.mvp.contract.ConfirmOrderCollectionActivityContract;
import com.renvodor.view.mvp.model.ConfirmOrderCollectionActivityModel;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderCollectionActivityPresenter implements ConfirmOrderCollectionActivityContract.Presenter {

    private ConfirmOrderCollectionActivityContract.View mView;
    private ConfirmOrderCollectionActivityContract.Model mModel;
    /**
     * Set by getOrderCollectionList and read when the list arrives; it stays 0 until the first
     * request.
     */
    private int mFormType;


    public ConfirmOrderCollectionActivityPresenter(ConfirmOrderCollectionActivityContract.View view) {
        mView = view;
    }


    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new ConfirmOrderCollectionActivityModel(this);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void getOrderCollectionList(int formType) {
        this.mFormType = formType;
        int type = formType;
        // Every case leaves type equal to formType, so the model receives the form type as given.
        switch (formType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;


            default:
                break;
        }

        mModel.requestOrderCollectionList(type);
    }

    @Override
    public void requestOrderCollectionListComplete(MutityOrderListInfo.DataBean data) {

        //来源类型为2时条目类型为0，其余为1
        int formType = mFormType == 2 ? 0 : 1;


        // When data or its list is null, the view gets neither the list nor the price.
        if(data!=null&&data.getList()!=null){

            int size = data.getList().size();

            List<MutityOrderListInfo.DataBean.ListBean> collectionOrders = new ArrayList<>();
            for (int i = 0; i < size; i++) {

                // The first item always gets type 0, whatever the form type.
                if (i == 0) {

                    data.getList().get(i).setItemType(0);
                } else {

                    data.getList().get(i).setItemType(formType);
                }

                //无论如何 进入页面是不可编辑模式
                data.getList().get(i).setDelete(false);
                collectionOrders.add(data.getList().get(i));
            }

            mView.onGetOrderCollectionListComplete(collectionOrders);

            mView.notifyPrice(String.valueOf(data.getPayPrice()));
        }

    }

    @Override
    public void deleteMutityOrders(List<String> orderIds) {

        // Copies the ids into an array in the same order for the model call; orderIds must be
        // non-null.
        String[] orders = new String[orderIds.size()];
        for (int i = 0; i < orderIds.size(); i++) {
            orders[i] = orderIds.get(i);
        }


        mModel.requestDeleteMutityOrders(orders);

    }

    @Override
    public void payMutityOrder(int payType, String pwd) {
        mModel.requestPayMutitySentPay(payType, pwd);
    }

    @Override
    public void deleteMutityOrdersComplete() {
        mView.onDeleteMutityOrdersComplete();
    }

    @Override
    public void cleanMutityPoster(int operationType) {
        mModel.requestCleanMutityPoster(operationType);
    }

    @Override
    public void payMutityOrdersComplete() {
        mView.onPayMutityOrdersComplete();
    }

    @Override
    public void cleanMutityPosterComplete() {
        // Cleaning reports its completion through the same view callback as deletion.
        mView.onDeleteMutityOrdersComplete();
    }

    @Override
    public void toFinishActivity() {
        mView.finishActivity();
    }

    @Override
    public void delAllOrder(int type) {
        mModel.delAllOrder(type);
    }
}
