/*
 * Asks the server for the newest app version on an IO thread and reports the result to the
 * settings presenter on the main thread. The presenter is passed in at construction and is the
 * only place results go. Every response or error first calls requestComplete, then hands over
 * either the version data or a message.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.mvp.contract.SettingActivityContract;
import com.renvodor.view.network.NetworkService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivityModel implements SettingActivityContract.Model {

    private SettingActivityContract.Presenter mPresenter;

    public SettingActivityModel(SettingActivityContract.Presenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void requestNewestVersion() {
        // Both arguments are fixed at 0. The call runs on the IO scheduler and delivers on the
        // main thread, so every presenter call below runs on the UI thread.
        NetworkService.getAppAPIs().getNewestVersion(0,0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVersionInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppVersionInfo value) {
                        // Called before any branching, so the loading state ends whatever the
                        // response code is.
                        mPresenter.requestComplete();
                        if (value.getCode().equals("200")){
                            // A code 200 with null data means there is no newer version, so a
                            // fixed up-to-date message is shown instead of version data.
                            if (value.getData()!=null){
                                mPresenter.getNewestVersionComplete(value.getData());
                            }else {
                                mPresenter.showMessage("已是最新版本");
                            }
                        }else {
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage("检查更新失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
