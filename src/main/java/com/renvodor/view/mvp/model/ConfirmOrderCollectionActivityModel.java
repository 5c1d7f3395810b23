/*
 * Model layer for the batch-order collection screen. Each request method starts a Retrofit and
 * RxJava call through NetworkService with the current account token, and reports results only
 * through the presenter given to the constructor. The calls run on the io scheduler, and all but
 * delAllOrder deliver on the Android main thread, where a code of "200" counts as success and any
 * other code shows the server's message. Outside delAllOrder, each onNext and onError handler
 * calls requestComplete before any other presenter notification. requestCleanMutityPoster chains a
 * poster lookup into a delete, and delAllOrder fetches a list and then deletes its order numbers
 * with a blocking call.
 */
package com.renvodor.view.mvp.model;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.MutityOrderPosterInfo;
import com.renvodor.view.bean.param.DeleteMutityOrderByIdParam;
import com.renvodor.view.mvp.contract.ConfirmOrderCollectionActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ConfirmOrderCollectionActivityModel implements ConfirmOrderCollectionActivityContract.Model {

    /**
     * Set once in the constructor; every callback below reports through it on the main thread,
     * except delAllOrder, which never touches it.
     */
    private ConfirmOrderCollectionActivityContract.Presenter mPresenter;

    public ConfirmOrderCollectionActivityModel(ConfirmOrderCollectionActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestOrderCollectionList(int page) {
        // Fetches one page of the collection; page goes to the API as given. On code "200" the
        // presenter receives the whole data object, otherwise the server message.
        NetworkService.getAppAPIs()
                .getMutityOrderListInfo(AccountUtils.getToken(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<MutityOrderListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MutityOrderListInfo mutityOrderListInfo) {
                        if (mutityOrderListInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            mPresenter.requestOrderCollectionListComplete(mutityOrderListInfo.getData());
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(mutityOrderListInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only error path in the file that logs the throwable; the
                        // others only show a message.
                        LogUtils.w(e);
                        mPresenter.requestComplete();
                        // net_error_msg is formatted with an action label so the message names the
                        // request that failed.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单列表"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestDeleteMutityOrders(String[] orderNos) {
        // The caller's array of order numbers becomes the request body as is, so one request
        // deletes every listed order.
        DeleteMutityOrderByIdParam deleteMutityOrderByIdParam = new DeleteMutityOrderByIdParam(orderNos);
        NetworkService.getAppAPIs()
                .deleteMutityOrderById(AccountUtils.getToken(), deleteMutityOrderByIdParam  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            // Completion is reported before the success message; the pay flow
                            // below does the same two steps in the opposite order.
                            mPresenter.deleteMutityOrdersComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.delete_succeed));
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "删除订单"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPayMutitySentPay(int payType, String password) {
        // Pays for the batch in one request; only payType and password are sent with the token,
        // and no order numbers are passed from here.
        NetworkService.getAppAPIs()
                .mutitySentPay(AccountUtils.getToken(), payType, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.pay_succeed));
                            mPresenter.payMutityOrdersComplete();
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "批量单支付"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestCleanMutityPoster(int orderID) {
        // Two chained requests: the poster lookup for orderID yields one order number, which
        // flatMap feeds into the same delete endpoint that requestDeleteMutityOrders uses.
        // subscribeOn placed after flatMap still moves the first request onto io, and the inner
        // delete is subscribed on whatever thread the outer emits on.
        NetworkService.getAppAPIs()
                .getMutityOrderPosterInfo(AccountUtils.getToken(), orderID)
                .flatMap((Function<MutityOrderPosterInfo, Observable<CommonInfo>>) mutityOrderPosterInfo -> {
                    // A one-element array is built because the delete parameter takes an array of
                    // order numbers.
                    String[] orderNo = new String[1];
                    orderNo[0] = mutityOrderPosterInfo.getData().getOrderNo();
                    DeleteMutityOrderByIdParam deleteMutityOrderByIdParam = new DeleteMutityOrderByIdParam(orderNo);
                    return NetworkService.getAppAPIs().deleteMutityOrderById(AccountUtils.getToken(), deleteMutityOrderByIdParam);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // requestComplete comes before the code check because both branches need
                        // it.
                        mPresenter.requestComplete();
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.showMessage(ResUtils.getString(R.string.delete_succeed));
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                        // The screen is finished whether the delete succeeded or not, and the
                        // error path below finishes it too.
                        mPresenter.toFinishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取/删除订单"));
                        mPresenter.toFinishActivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除所有
     * @param size
     */
    @SuppressLint("CheckResult")
    @Override
    public void delAllOrder(int size){

        // Fetches the list with size passed in the page slot, turns it into a delete Call for
        // every order number on it, and executes that Call synchronously. With no observeOn, both
        // map and the consumer's execute run on the io thread, where blocking is allowed; the
        // presenter is never notified of any outcome.
        NetworkService.getAppAPIs()
                .getMutityOrderListInfo(AccountUtils.getToken(), size)
                .subscribeOn(Schedulers.io())
                .map(new Function<MutityOrderListInfo, Call<CommonInfo>>() {
                    @Override
                    public Call<CommonInfo> apply(MutityOrderListInfo mutityOrderListInfo) throws Exception {
                        // A null list and an empty list are both treated as having nothing to
                        // delete.
                        if (mutityOrderListInfo.getData().getList() != null && mutityOrderListInfo.getData().getList().size() > 0) {



                         // Order numbers are copied into a list and then into an array of the same
                         // size; three items, for example, give des a length of 3 with indexes 0
                         // to 2.
                         List<String> order= new ArrayList<>();
                            for (MutityOrderListInfo.DataBean.ListBean item : mutityOrderListInfo.getData().getList()) {
                                order.add(item.getOrderNo());
                            }

                            String [] des=new String[order.size()];
                            for (int index = 0; index < order.size(); index++) {

                                des[index] = order.get(index);
                            }

                            DeleteMutityOrderByIdParam param=new DeleteMutityOrderByIdParam(des);

                            return NetworkService.getAppAPIs()
                                    .deleteMutityOrderByIdSync(AccountUtils.getToken(), param);

                        }
                        // RxJava 2 rejects a null from map, so this becomes a NullPointerException
                        // delivered to the empty error consumer, which ends the stream silently.
                        return null;
                    }


                }).subscribe(new Consumer<Call<CommonInfo>>() {
            @Override
            public void accept(Call<CommonInfo> call) throws Exception {
                // execute() blocks the current io thread until the delete response arrives.
                call.execute().body().getCode();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }
}
