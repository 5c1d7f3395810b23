/*
 * Presenter for an account screen: it creates its model in initData, forwards requestAccountInfo
 * to that model, and relays the model's result to the view. The model is given this presenter, so
 * results come back through requestAccountInfoComplete. After clean the view reference is null,
 * and messages and results are then dropped instead of delivered.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.model.AccountMenuItemModel;
import com.renvodor.view.mvp.contract.AccountInformationActivityContract;
import com.renvodor.view.mvp.model.AccountInformationActivityModel;

import java.util.ArrayList;
import java.util.List;

public class AccountInformationActivityPresenter implements AccountInformationActivityContract.Presenter {

    private AccountInformationActivityContract.View mView;
    private AccountInformationActivityContract.Model mModel;

    public AccountInformationActivityPresenter(AccountInformationActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new AccountInformationActivityModel(this);
    }


    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        if (mView != null) mView.showMessage(message);
    }

    @Override
    public List<AccountMenuItemModel> getMenuAdapter() {
        // Builds a new list of four fixed menu entries, each an icon resource and a label, in
        // display order, so every call returns a fresh list.
        List<AccountMenuItemModel> datas = new ArrayList<>();
        datas.add(new AccountMenuItemModel(R.mipmap.account_menu_ico_apply_courier, "申请快送员"));
        datas.add(new AccountMenuItemModel(R.mipmap.account_menu_ico_service_more, "更多服务"));
        datas.add(new AccountMenuItemModel(R.mipmap.account_menu_ico_service_phone, "客服热线"));
        datas.add(new AccountMenuItemModel(R.mipmap.account_menu_ico_setting, "设置"));
        return datas;
    }

    @Override
    public void requestAccountInfo() {
        // initData must run first, since mModel is only assigned there.
        mModel.requestAccountInfo();
    }

    @Override
    public void requestAccountInfoComplete(AccountInfo.DataBean bean) {
        // A null bean, or a view already released by clean, means the result goes nowhere.
        if (bean != null && mView != null) {
            mView.onRequestAccountInfoComplete(bean);
        }
    }

    @Override
    public void clean() {
        mView = null;
    }
}
