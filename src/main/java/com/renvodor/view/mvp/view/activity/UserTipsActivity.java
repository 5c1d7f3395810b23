/*
 * A tips page whose only bound view is the title bar, and its left button closes the page. The
 * presenter is created in initData and its process step runs from process. showMessage is empty,
 * so presenter messages show nothing on this page.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.UserTipsActivityContract;
import com.renvodor.view.mvp.presenter.UserTipsActivityPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserTipsActivity extends BaseActivity implements UserTipsActivityContract.View {
    @BindView(R.id.user_tips_title_bar)
    CommonTitleBar mTitleBar;

    private UserTipsActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, UserTipsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new UserTipsActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((v, action, extra) -> {
            // 2: left button
            if (action == 2){
                finish();
            }
        });
    }

    /**
     * Hands loading to the presenter created in initData, so initData must run before process.
     */
    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_user_tips;
    }
}
