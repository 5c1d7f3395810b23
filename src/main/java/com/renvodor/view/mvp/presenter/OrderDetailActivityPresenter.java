/*
 * Lets the order detail screen load, urge, commit and delete an order through a model created in
 * initData, and passes each completion back to the view. Deleting first shows a confirmation
 * dialog on the top activity and only then calls the model.
 */
package com.renvodor.view.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.mvp.contract.OrderDetailActivityContract;
import com.renvodor.view.mvp.model.OrderDetailActivityModel;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ResUtils;

public class OrderDetailActivityPresenter implements OrderDetailActivityContract.Presenter{

    private OrderDetailActivityContract.View mView;
    private OrderDetailActivityContract.Model mModel;

    public OrderDetailActivityPresenter(OrderDetailActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new OrderDetailActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void getOrderDetail(String orderId, String orderNo) {
        mModel.requestOrderDetail(orderId, orderNo);
    }

    @Override
    public void requestOrderDetailComplete(Order data) {
        // A null order is dropped, and the view gets no detail callback.
        if (data != null) {
            mView.getOrderDetailComplete(data);
        }
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void urgeOrder(String orderXh, String orderIdd) {
        mModel.toUrgeOrder(orderXh,orderIdd);
    }

    @Override
    public void urgeOrderComplete() {
        mView.onUrgeOrderComplete();
    }

    @Override
    public void commitOrder(String orderXh, String orderIkd, int orderBirk, String orderPinjia) {
        mModel.toCommitOrder(orderXh,orderIkd,orderBirk,orderPinjia);
    }

    @Override
    public void commitOrderComplete() {
        mView.onCommitOrderComplete();
    }

    @Override
    public void deleteOrder(String numberLicense, int orderState) {
        // If there is no top activity, no dialog is shown and nothing is deleted.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null) {
            CommonTemplateDialog.CommonTemplateDialogBuilder dialogBuilder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            dialogBuilder.setImg(R.mipmap.delete_msg);
            dialogBuilder.setTitle("操作提示");
            dialogBuilder.setTitleHint("确定要删除该订单吗？");

            dialogBuilder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
            // The delete request goes out only on confirm, and the dialog closes right after the
            // call; the result comes back through deleteOrderComplete. Cancel only closes the
            // dialog.
            dialogBuilder.setPositiveBtnClickListener(v -> {
                mModel.toDeleteOrder(numberLicense,orderState);
                v.dismiss();
            });

            dialogBuilder.setNegativeBtnName(ResUtils.getString(R.string.cancel));
            dialogBuilder.setNegativeBtnClickListener(Dialog::dismiss);
            dialogBuilder.build(currentActivity).show();
        }
    }

    @Override
    public void deleteOrderComplete() {
        mView.onDeleteOrderComplete();
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

}
