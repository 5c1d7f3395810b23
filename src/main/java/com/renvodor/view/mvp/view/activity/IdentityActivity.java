/*
 * Screen that collects a name, an identity number and a phone number and hands them to a presenter
 * for verification, closing itself once the presenter reports success. The presenter is created in
 * initData, and process and the verify click both call it, so they depend on initData having run
 * first. Messages from the presenter are shown as toasts, and the title bar's left button finishes
 * the screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.IdentityActivityContract;
import com.renvodor.view.mvp.presenter.IdentityActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.TextUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/************************************************************
 * @Description: 身份信息获取
 ************************************************************/
public class IdentityActivity extends BaseActivity implements IdentityActivityContract.View {

    @BindView(R.id.identity_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.identity_verify)
    TextView mIdentityVerifyBtn;
    @BindView(R.id.identity_name_edt)
    EditText mIdentityNameEdt;
    @BindView(R.id.identity_code_edt)
    EditText mIdentityCodeEdt;
    @BindView(R.id.identity_tel_edt)
    TextView mIdentityTelEdt;

    /**
     * Created in initData; null until then.
     */
    private IdentityActivityContract.Presenter mPresenter;

    /**
     * Copies every entry of extras into the launching intent, though initExtraData here reads none
     * of them.
     */
    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_identity;
    }

    @Override
    protected void initExtraData(Intent getExtras) {
    }

    @Override
    protected void initData() {
        mPresenter = new IdentityActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        //给身份证号输入框设置禁止使用emoji表情
        mIdentityCodeEdt.setFilters(TextUtils.getEmojiFilters());
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // 2: left button
            if (action == 2) finish();
        });

        // Reads the three fields exactly as typed, with no trimming or checks, and passes them
        // unchanged to the presenter.
        mIdentityVerifyBtn.setOnClickListener(view -> {
            String name = mIdentityNameEdt.getText().toString();
            String idCode = mIdentityCodeEdt.getText().toString();
            String tel = mIdentityTelEdt.getText().toString();
            mPresenter.identityVerify(name, idCode, tel);
        });
        // Prefills the phone field with the value stored under the loginName key.
        mIdentityTelEdt.setText(UserInfoUtils.INSTANCE.getString("loginName"));
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onIdentityVerifyComplete() {
        // Verification success closes the screen.
        finish();
    }
}
