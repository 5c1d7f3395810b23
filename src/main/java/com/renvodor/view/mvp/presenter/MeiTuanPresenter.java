/*
 * Sends a binding request and fetches account info over the network with RxJava. Each request runs
 * on the io scheduler and its result is handled on the Android main thread. sub keeps its
 * subscription in subMeiTuan so that a call made while one is still running is ignored.
 * getUserInfo keeps no handle, so overlapping calls each run. Both read the token from
 * AccountUtils and act on the view only for a "200" code.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.param.MeiTuanParam;
import com.renvodor.view.mvp.contract.MeiTuanContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MeiTuanPresenter implements MeiTuanContract.Presenter {

    MeiTuanContract.View mView;
    Disposable subMeiTuan;

    public MeiTuanPresenter(MeiTuanContract.View view) {
        mView = view;
    }

    @Override
    public void sub(MeiTuanParam param) {
        // A subscription that exists and is not disposed means a request is still in flight, so
        // the call returns without sending another. Once the request ends, RxJava marks it
        // disposed and a new call goes through.
        if (subMeiTuan != null && !subMeiTuan.isDisposed()) return;
        subMeiTuan = NetworkService.getAppAPIs().mTgetEpid(AccountUtils.getToken(), param)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        info -> {
                            // With a null view the whole result is skipped, including the toast
                            // for a non-200 code.
                            if (mView != null) {
                                if ("200".equals(info.getCode())) {
                                    mView.bindingSuccess();
                                } else {
                                    ResUtils.showToast(info.getMessage());
                                }
                            }

                        },
                        e -> {
                            // Errors show the failure toast even when mView is null, since this
                            // branch does not check it.
                            e.printStackTrace();
                            ResUtils.showToast("绑定失败");
                        }

                );

    }

    @Override
    public void getUserInfo() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        info -> {
                            if (mView == null) return;
                            // A non-200 code does nothing here and shows no message.
                            if ("200".equals(info.getCode())) {
                                // The account data is saved before the view receives it.
                                UserInfoUtils.INSTANCE.save(info.getData());
                                mView.setUserInfo(info.getData());

                            }
                        },
                        e -> {
                            e.printStackTrace();
                            ResUtils.showToast("用户信息获取失败");
                        }
                );
    }
}
