/*
 * Asks the model for the newest app version and passes the result to the settings view. initData
 * creates the model and must run before getNewestVersion. The model answers through
 * getNewestVersionComplete with the version data, and also through requestComplete and
 * showMessage.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.mvp.contract.SettingActivityContract;
import com.renvodor.view.mvp.model.SettingActivityModel;

public class SettingActivityPresenter implements SettingActivityContract.Presenter {

    private SettingActivityContract.View mView;
    private SettingActivityContract.Model mModel;

    public SettingActivityPresenter(SettingActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new SettingActivityModel(this);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void getNewestVersion() {
        mModel.requestNewestVersion();
    }

    @Override
    public void getNewestVersionComplete(AppVersionInfo.DataBean dataBean) {
        // The data bean goes to the view exactly as received; the presenter does not inspect it.
        mView.onGetNewestVersionComplete(dataBean);
    }

    @Override
    public void requestComplete() {
        mView.requestComplete();
    }
}
