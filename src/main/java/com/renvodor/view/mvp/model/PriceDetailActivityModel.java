/*
 * Loads one order's details for the price detail presenter. It builds an OrderDetailParam from the
 * user id, sets the order number, and sends the parameter with the stored token. The call runs on
 * the io scheduler and its reply is handled on the main thread. A "200" code forwards the data to
 * requestOrderDetailComplete; any other code, or a thrown error, ends in showMessage instead.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.OrderDetailInfo;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.mvp.contract.PriceDetailActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PriceDetailActivityModel implements PriceDetailActivityContract.Model{
    private PriceDetailActivityContract.Presenter mPresenter;

    public PriceDetailActivityModel(PriceDetailActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestOrderDetail(String userId, String orderNo) {
        // The user id goes in through the constructor and the order number through a setter; both
        // travel in one parameter object.
        OrderDetailParam orderDetailParam = new OrderDetailParam(userId);
        orderDetailParam.setOrderNo(orderNo);
        NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(), orderDetailParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailInfo info) {
                        //获取订单详情
                        if(info.getCode().equals("200")){
                            // Only the code decides success, and the data is forwarded as
                            // received.
                            mPresenter.requestOrderDetailComplete(info.getData());
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show the net_error_msg template filled with this request's
                        // label.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单详情"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
