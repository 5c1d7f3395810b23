/*
 * Sends the order-detail, urge, comment and delete requests for one order with the account token
 * and reports each result to the presenter given to the constructor. Every request runs on the io
 * scheduler and calls back on the Android main thread. Only requestOrderDetail calls
 * onRequestComplete, and it does so on both its success and failure paths. The three actions
 * succeed only when the code is "200" and the data string is "true"; otherwise they show the
 * server message. Transport errors in every method show net_error_msg formatted with a label for
 * the operation.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.OrderDetailInfo;
import com.renvodor.view.bean.param.CommentParam;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.mvp.contract.OrderDetailActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailActivityModel implements OrderDetailActivityContract.Model {

    /**
     * This is set once in the constructor and used by all four request callbacks; nothing here
     * replaces or clears it.
     */
    private OrderDetailActivityContract.Presenter mPresenter;

    public OrderDetailActivityModel(OrderDetailActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestOrderDetail(String orderId, String platformId) {
        // orderId goes in through the constructor and platformId is stored as the order number, so
        // the detail request carries both identifiers.
        OrderDetailParam param = new OrderDetailParam(orderId);
        param.setOrderNo(platformId);
        NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        // onRequestComplete runs before the branch, so the loading state ends on
                        // both a 200 and a non-200 reply.
                        mPresenter.onRequestComplete();
                        if (orderDetailInfo.getCode().equals("200")) {
                            mPresenter.requestOrderDetailComplete(orderDetailInfo.getData());
                        } else {
                            mPresenter.showMessage(orderDetailInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单详情"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to urge the order. Both ids go straight into the API call, with no param
     * object.
     */
    @Override
    public void toUrgeOrder(String orderId, String platformOrderId) {
        NetworkService.getAppAPIs().reminder(AccountUtils.getToken(), orderId, platformOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo adCheckInfo) {
                        // A 200 code with data other than "true" is treated as failure and shows
                        // the server message.
                        if (adCheckInfo.getCode().equals("200") && adCheckInfo.getData().equals("true")) {
                            mPresenter.urgeOrderComplete();
                        } else {
                            mPresenter.showMessage(adCheckInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "催单失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void toCommitOrder(String orderId, String courierId, int score, String content) {
        // score and content are passed through as given; no range check on score is done here.
        CommentParam param = new CommentParam(orderId, courierId, score, content);
        NetworkService.getAppAPIs().commentOrder(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo adCheckInfo) {
                        if (adCheckInfo.getCode().equals("200") && adCheckInfo.getData().equals("true")) {
                            mPresenter.commitOrderComplete();
                        } else {
                            mPresenter.showMessage(adCheckInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "评价失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the order by orderId. deleteOrderComplete takes no arguments, so the presenter
     * receives no data from the reply.
     */
    @Override
    public void toDeleteOrder(String orderId, int position) {
        NetworkService.getAppAPIs().deleteOrder(AccountUtils.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo deleteDataInfo) {
                        // The same two-part test as the other actions applies; a refusal shows the
                        // server message, and deleteOrderComplete is not called.
                        if (deleteDataInfo.getCode().equals("200") && deleteDataInfo.getData().equals("true")) {
                            mPresenter.deleteOrderComplete();
                        } else {
                            mPresenter.showMessage(deleteDataInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "删除订单"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
