/*
 * Loads the detail of one batch of orders and passes it to the presenter. The batch number goes
 * into the parameter's constructor and the order number is set afterwards. The request then runs
 * with the stored token on an IO thread, with results on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.BatchOrderDetailInfo;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.mvp.contract.BatchOrderDetailActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BatchOrderDetailActivityModel implements BatchOrderDetailActivityContract.Model {
    private BatchOrderDetailActivityContract.Presenter mPresenter;

    public BatchOrderDetailActivityModel(BatchOrderDetailActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestBatchOrders(String batchNo, String orderNo) {
        OrderDetailParam param = new OrderDetailParam(batchNo);
        // orderNo is set exactly as passed; no check is made here on either number.
        param.setOrderNo(orderNo);
        NetworkService.getAppAPIs().getBatchOrderDetail(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BatchOrderDetailInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BatchOrderDetailInfo info) {
                        // Only an exact "200" hands the data to getBatchOrdersComplete; any other
                        // code shows the server message instead.
                        if (info.getCode().equals("200")) {
                            mPresenter.getBatchOrdersComplete(info.getData());
                        } else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors show the generic network message with this
                        // request's label.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "订单详情"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
