/*
 * Drives one order-list tab. It maps a tab title to a server state code, pages through orders via
 * the model and handles urging, deleting and grading orders. Model completions are relayed to the
 * view only while it is still reachable. mCurrentPage is shared between getOrderList and
 * loadMoreFailed: a load-more bumps it before the request and a failure rolls it back, so a retry
 * asks for the same page again. initData must run before any request, because every request calls
 * mModel.
 */
package com.renvodor.view.mvp.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.OrderListInfo;
import com.renvodor.view.mvp.contract.UserOrdersFragmentContract;
import com.renvodor.view.mvp.model.UserOrdersFragmentModel;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserOrdersFragmentPresenter implements UserOrdersFragmentContract.Presenter {

    private WeakReference<UserOrdersFragmentContract.View> mView;
    private UserOrdersFragmentContract.Model mModel;
    /**
     * Page numbers start at 1, and a refresh returns to 1.
     */
    private int mCurrentPage = 1;//used when load more data

    public UserOrdersFragmentPresenter(UserOrdersFragmentContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new UserOrdersFragmentModel(this);
    }

    @Override
    public void showMessage(String msg) {
        if(mView.get()!=null) mView.get().showMessage(msg);
    }

    /**
     * get target name map to server api's proper param of order state
     * @param tabTitle
     */
    @Override
    public String getOrderStateByName(String tabTitle) {
        // An unrecognised title returns the empty string. Three different titles map to "2", so
        // those tabs send the same state.
        String state="";
        switch (tabTitle){
            case "全部"://all
                state = "-1";
                break;
            case "待支付"://waiting for payment
                state = "0";
                break;
            case "待接单"://waiting for take order
                state = "1";
                break;
            case "待取件"://waiting for pick up
                state = "2";
                break;
            case "派送中"://delivering
                state = "2";
                break;
            case "进行中"://in progress
                state = "2";
                break;
            case "已完成"://finished
                state = "4";
                break;
            case "已取消"://canceled
                state = "5";
                break;
            default:
                break;
        }
        return state;
    }

    @Override
    public void getOrderList(boolean isLoadMore,String state) {
        // Example: a refresh requests page 1 and a load-more then requests page 2. If that fails,
        // loadMoreFailed drops the counter back to 1, so the next load-more asks for page 2 again.
        if(!isLoadMore) mCurrentPage=1;
        if(isLoadMore) mCurrentPage++;
        mModel.requestOrderList(isLoadMore,state,mCurrentPage);
    }

    @Override
    public void requestOrderListComplete(boolean isLoadMore,List<OrderListInfo.DataBean> orderListData) {
        // A null list is dropped without calling the view.
        if(orderListData!=null && mView.get()!=null) mView.get().getOrderListComplete(isLoadMore,orderListData);
    }

    @Override
    public void loadMoreFailed() {
        // The guard keeps the page from going below 1 if the failure happens on the first page.
        if(mCurrentPage>1) mCurrentPage--;
        if(mView.get()!=null) mView.get().onLoadMoreFailed();
    }

    @Override
    public void urgeOrder(String oId, String orderNo) {
        mModel.toUrgeOrder(oId,orderNo);
    }

    @Override
    public void urgeOrderComplete() {
        if(mView.get()!=null) mView.get().onUrgeOrderComplete();
    }

    @Override
    public void deleteOrder(String orderNo,int position) {
        // If no activity is on top, no dialog appears and the delete request is never sent.
        final Activity activity = ActivityUtils.getTopActivity();
        if(activity!=null){
            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            builder.setImg(R.mipmap.delete_msg);
            builder.setTitle("操作提示");
            builder.setTitleHint("确定要删除该订单吗？");
            builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
            // The model is asked to delete only on the positive button. The position is carried
            // along so that deleteOrderComplete can tell the view which row to remove.
            builder.setPositiveBtnClickListener((dialog)->{
                mModel.toDeleteOrder(orderNo,position);
                dialog.dismiss();
            });
            builder.setNegativeBtnName(ResUtils.getString(R.string.cancel));
            builder.setNegativeBtnClickListener((dialog)->{
                dialog.dismiss();
            });
            builder.build(activity).show();
        }
    }

    @Override
    public void deleteOrderComplete(int position) {
        if(mView.get()!=null) mView.get().onDeleteOrderComplete(position);
    }

    @Override
    public void commitOrder(String orderNo,String orderId, int gradeCount,String gradeContent) {
        mModel.toCommitOrder(orderNo,orderId,gradeCount,gradeContent);
    }

    @Override
    public void commitOrderComplete() {
        if(mView.get()!=null) mView.get().onCommitOrderComplete();
    }
}
