/*
 * Lets a user apply to become a courier and offers a phone call to support. The confirm button
 * shows a loading animator and asks the presenter to register. onRequestComplete hides the
 * animator, and onUserRegisterCourierComplete opens CertificationActivity and closes this page.
 * Tapping the contact text opens a dialog whose positive button dials the number shown in
 * mCallUsTv.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ApplyPostmanActivityContract;
import com.renvodor.view.mvp.presenter.ApplyPostmanActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ApplyPostmanActivity extends BaseActivity implements ApplyPostmanActivityContract.View {
    @BindView(R.id.apply_postman_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.apply_make_sure)
    TextView mApplyMakeSure;
    @BindView(R.id.call_us_tv)
    TextView mCallUsTv;

    private ApplyPostmanActivityContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_apply_postman;
    }

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, ApplyPostmanActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new ApplyPostmanActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, s) -> {
            // Only title bar action 2 closes the page; any other action is ignored.
            if(action == 2) {
                finish();
            }
        });
        mApplyMakeSure.setOnClickListener(v -> {
            // The animator shown here stays up until onRequestComplete cancels it.
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
            mPresenter.registerCourier();
        });
        mCallUsTv.setOnClickListener(v -> {
            // The same text serves as the dialog hint and the button label. Dashes are stripped
            // only for dialling, so a label of "400-123-4567" dials "4001234567".
            String phone = mCallUsTv.getText().toString();
            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            builder.setTitle(ResUtils.getString(R.string.custom_us));
            builder.setTitleHint(mCallUsTv.getText().toString());
            builder.setPositiveBtnName(phone);
            builder.setImg(R.mipmap.call_mobile);
            builder.setPositiveBtnClickListener(dailog -> {
                DeviceUtils.callMobile(ApplyPostmanActivity.this, phone.replace("-", ""));
                dailog.dismiss();
            });
            builder.build(ApplyPostmanActivity.this).show();
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void onUserRegisterCourierComplete(String msg) {
        // On success, certification opens with an empty bundle and this page leaves the back
        // stack.
        CertificationActivity.startActivity(ApplyPostmanActivity.this, new Bundle());
        finish();
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();

    }
}
