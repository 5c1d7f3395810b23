/*
 * Drives the third-party order confirmation screen. It loads pending orders from one of several
 * endpoints, saves a selected batch one order at a time while reporting progress, and can clear
 * every existing batch order on the server. Each request reads the current account token and
 * reports back only through the presenter given at construction, on the main thread. A successful
 * delete or save hands off to its own completion callback instead of onRequestComplete.
 */
package com.renvodor.view.mvp.model;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.ThirdPartyOrderInfo;
import com.renvodor.view.bean.param.DeleteMutityOrderByIdParam;
import com.renvodor.view.bean.param.SaveTempOrderPosterAndReceiverParam;
import com.renvodor.view.mvp.contract.ThirdPartyOrderConfirmActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

public class ThirdPartyOrderConfirmActivityModel implements ThirdPartyOrderConfirmActivityContract.Model {

    private ThirdPartyOrderConfirmActivityContract.Presenter mPresenter;

    public ThirdPartyOrderConfirmActivityModel(ThirdPartyOrderConfirmActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void deleteAllBatchOrders() {
        // Fetches the order list with type 2, then in flatMap does one of two things. If orders
        // exist, it deletes all of them in a single request. If the list is null or empty, it
        // substitutes a synthetic code-200 CommonInfo, so the observer below takes the success
        // path without a second call. Example: orders A1 and B2 give one delete request carrying
        // {A1, B2}.
        NetworkService.getAppAPIs().getMutityOrderListInfo(AccountUtils.getToken(), 2).flatMap(value -> {
            if (value.getData().getList() != null && value.getData().getList().size() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (MutityOrderListInfo.DataBean.ListBean bean :
                        value.getData().getList()) {
                    arrayList.add(bean.getOrderNo());
                }
                // The delete parameter takes an array, so the collected order numbers are copied
                // into one of the same length, keeping the order the server listed them in.
                String[] orderNos = new String[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    orderNos[i] = arrayList.get(i);
                }
                DeleteMutityOrderByIdParam param = new DeleteMutityOrderByIdParam(orderNos);
                return NetworkService.getAppAPIs().deleteMutityOrderById(AccountUtils.getToken(), param);
            }
            return Observable
                    .just(new CommonInfo("SUCCEED", "没有现存订单", "200", "true"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo value) {
                        // A code 200 from either the real delete or the substituted result reports
                        // success. Any other code ends loading and shows the server's message.
                        if (value.getCode().equals("200")) {
                            mPresenter.deleteAllBatchOrdersComplete();
                        } else {
                            mPresenter.onRequestComplete();
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One error message covers a failure of either the list request or the
                        // delete request, since both run inside this one chain.
                        LogUtils.w(e);
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单列表"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getOrdersData(int type) {
        Observable<ThirdPartyOrderInfo> observable;
        // Types 0, 1 and 2 each pick a different order endpoint. Any other value, such as 3 or -1,
        // falls back to the same endpoint as 2.
        switch (type) {
            case 0: {
                observable = NetworkService.getAppAPIs().getElemeOrders(AccountUtils.getToken());
                break;
            }
            case 1: {
                observable = NetworkService.getAppAPIs().getEbaiOrders(AccountUtils.getToken());
                break;
            }
            case 2: {
                observable = NetworkService.getAppAPIs().getMeituanOrders(AccountUtils.getToken());
                break;
            }
            default:
                observable = NetworkService.getAppAPIs().getMeituanOrders(AccountUtils.getToken());
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdPartyOrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThirdPartyOrderInfo info) {
                        // Loading ends before branching, so both outcomes leave the screen idle.
                        mPresenter.onRequestComplete();
                        if (info.getCode().equals("200")) {
                            List<ThirdPartyOrderInfo.DataBean> list = info.getData();
                            // Null data becomes an empty list, so the presenter never receives
                            // null for a code-200 response.
                            mPresenter.getOrdersComplete(list == null ? new ArrayList<>() : list);
                        } else {
                            mPresenter.showMessage(info.getMessage());
                            // swipeAdapter runs on both the refused path and the error path, the
                            // two cases that deliver no list.
                            mPresenter.swipeAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单"));
                        mPresenter.swipeAdapter();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveSingleBatchOrder(Collection<ThirdPartyOrderInfo.DataBean> collection) {
        // The total is set before any request so each setProAdd step can be counted against it.
        // For five orders the total is 5, and a full run calls setProAdd five times before
        // checkSentOrderComplete.
        mPresenter.setAllPro(collection.size());
        // Orders are processed one after another on the IO thread. Each is turned into a Retrofit
        // Call and executed synchronously, so the next request starts only after the previous
        // response.
        Flowable.fromIterable(collection).subscribeOn(Schedulers.io())
                .map(this::saveItem)
                .map(item -> item.execute().body())
                .map(value -> {
                    // A non-200 code throws with the server's message, which ends the stream.
                    // Orders after the failing one are never sent, and checkSentOrderComplete is
                    // not called.
                    if (!value.getCode().equals("200")) {
                        throw new IllegalStateException(value.getMessage());
                    }
                    return value;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> mPresenter.setProAdd(), e -> {
                    mPresenter.onRequestComplete();
                    // An IllegalStateException carries the server's refusal text. Anything else,
                    // such as an IOException from execute or a null body rejected by map, gets the
                    // generic network message.
                    mPresenter.showMessage(e instanceof IllegalStateException ? e.getMessage() : ResUtils.getString(R.string.net_error_msg, "保存发件地址"));
                }, () -> mPresenter.checkSentOrderComplete());
    }

    /**
     * Builds the save request for one order from its sender and recipient fields, with fixed
     * values for the rest. It does not execute the request; the caller runs it.
     */
    private Call<CommonInfo> saveItem(ThirdPartyOrderInfo.DataBean bean) {
        SaveTempOrderPosterAndReceiverParam param = new SaveTempOrderPosterAndReceiverParam(bean.getSenderName(),
                bean.getSenderMobile(),
                bean.getSenderAddress(),
                bean.getSenderStreetNumber(),
                bean.getSenderLongitude(),
                bean.getSenderLatitude(),
                bean.getRecipientName(),
                bean.getRecipientMobile(),
                bean.getRecipientAddress(),
                bean.getRecipientStreetNumber(),
                bean.getRecipientLongitude(),
                bean.getRecipientLatitude(),
                0,
                0,
                0,
                0,
                null,
                2,
                bean.getRemarks(),
                null,
                null,
                null,
                null,
                2,
                0);
        // The outer order number is the part after the first hyphen when one exists: X-12345 gives
        // 12345, A-B-C gives B, and 12345 with no hyphen is sent whole.
        String[] orderNos = bean.getOrderNo().split("-");
        param.setOut_order_no(orderNos.length > 1 ? orderNos[1] : bean.getOrderNo());
        // The order type is read from the presenter separately for each order, on the IO thread,
        // as that order's request is built.
        param.setOut_order_type(mPresenter.getPlatform());
        return NetworkService.getAppAPIs().toSaveMutityOrderPosterAndReceiverSync(AccountUtils.getToken(), param);
    }
}
