/*
 * Runs order-list, reminder, delete and review requests for the orders fragment and reports each
 * result to the presenter. Every call sends the stored token, runs on IO and is observed on the
 * main thread. For the order list, isLoadMore decides which presenter calls follow a failure.
 * Reminder, delete and review count as successful only when the code is "200" and data equals
 * "true"; otherwise the server message is shown.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.OrderListInfo;
import com.renvodor.view.bean.param.CommentParam;
import com.renvodor.view.bean.param.OrderListParam;
import com.renvodor.view.mvp.contract.UserOrdersFragmentContract;
import com.renvodor.view.mvp.view.activity.UserOrdersActivity;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class UserOrdersFragmentModel implements UserOrdersFragmentContract.Model {
    private UserOrdersFragmentContract.Presenter mPresenter;

    public UserOrdersFragmentModel(UserOrdersFragmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestOrderList(boolean isLoadMore, String type, int nowPage) {
        OrderListParam orderListParam = new OrderListParam(type, nowPage);
        // The keyword is read from a static field on UserOrdersActivity at request time, so it
        // must be set before this call to filter the results; nowPage is passed through unchanged.
        orderListParam.setKeyword(UserOrdersActivity.SearchKey);
        NetworkService.getAppAPIs().getOrderList(AccountUtils.getToken(), orderListParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListInfo orderListInfo) {
                        if (orderListInfo.getCode().equals("200")) {
                            // isLoadMore is echoed back, so the presenter can tell which kind of
                            // request finished.
                            mPresenter.requestOrderListComplete(isLoadMore, orderListInfo.getData());
                        } else {
                            // On a server error, a load-more request gets loadMoreFailed plus the
                            // message. A first-page request gets only the message;
                            // requestOrderListComplete is not called.
                            if (isLoadMore) {
                                mPresenter.loadMoreFailed();
                            }
                            mPresenter.showMessage(orderListInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure, load-more gets loadMoreFailed, while a first-page
                        // request still receives a completed, empty list with isLoadMore false.
                        // Both cases then show the message through the presenter rather than a
                        // toast.
                        if (isLoadMore) {
                            mPresenter.loadMoreFailed();
                        } else {
                            mPresenter.requestOrderListComplete(false, new ArrayList<>());
                        }
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单列表"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void toUrgeOrder(String orderId, String orderType) {
        NetworkService.getAppAPIs().reminder(AccountUtils.getToken(), orderId, orderType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // Code "200" with any data other than the string "true" falls to the
                        // message branch.
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.urgeOrderComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "催单"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void toDeleteOrder(String orderId, int position) {
        NetworkService.getAppAPIs().deleteOrder(AccountUtils.getToken(), orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {

                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            // The position argument is returned unchanged, so the presenter knows
                            // which row the deleted order came from.
                            mPresenter.deleteOrderComplete(position);
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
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

    @Override
    public void toCommitOrder(String orderId, String courierId, int star, String content) {
        // Star rating and content are placed into CommentParam exactly as given.
        CommentParam param = new CommentParam(orderId, courierId, star, content);
        NetworkService.getAppAPIs().commentOrder(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.commitOrderComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "评论订单"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
