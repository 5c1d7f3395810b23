/*
 * Cancels an order through the model made in initData and loads the cancellation reasons for an
 * order, passing results to the view. Cancellation comes back through callbacks from the model,
 * while the reasons are fetched by subscribing to the stream the model returns.
 */
package com.renvodor.view.mvp.presenter;

import android.annotation.SuppressLint;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.CancelOrderActivityContract;
import com.renvodor.view.mvp.model.CancelOrderActivityModel;
import com.renvodor.view.utils.ResUtils;

public class CancelOrderActivityPresenter implements CancelOrderActivityContract.Presenter {

    private CancelOrderActivityContract.View mView;
    private CancelOrderActivityContract.Model mModel;


    public CancelOrderActivityPresenter(CancelOrderActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new CancelOrderActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void cancelOrder(String orderId, String excuse, int cause) {
        // The order id, free-text excuse and numeric cause are passed through unchanged.
        mModel.toCancelOrder(orderId, excuse, cause);
    }

    @Override
    public void cancelOrderComplete() {
        mView.onCancelOrderComplete();
    }

    @Override
    public void requestComplete() {
        mView.requestComplete();
    }

    /**
     * The subscription result is not kept, so lint's CheckResult warning is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestCleanMsg(String orderId) {
        mModel.cancelMsg(orderId).subscribe(info -> {
            // Only a "200" reply reaches the view; other codes show the server's message.
            if ("200".equals(info.getCode())){
                mView.requestClean(info.getData());
            } else {
                mView.showMessage(info.getMessage());
            }
        },e->{
            // Any error shows the network-error string formatted with a fixed label, not the
            // exception's own text.
            mView.showMessage(ResUtils.getString(R.string.net_error_msg, "获取取消原因"));
        });
    }


}
