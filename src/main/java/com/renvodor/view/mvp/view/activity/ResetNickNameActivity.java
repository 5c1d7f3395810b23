/*
 * Lets the user edit a nickname. The field is prefilled from the stored nickName, the save button
 * hands the text to the presenter, and the presenter closes the screen through
 * onModifyNicknameComplete. The clear button appears only while the field has focus, title-bar
 * action 2 closes the screen, and launch extras are not read.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ResetNickNameActivityContract;
import com.renvodor.view.mvp.presenter.ResetNickNameActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResetNickNameActivity extends BaseActivity implements ResetNickNameActivityContract.View {

    @BindView(R.id.confirm_order_title_bar)
    CommonTitleBar mTitleBar;
    
    @BindView(R.id.reset_nickname_edt)
    EditText mNicknameEdt;

    @BindView(R.id.save_nickname)
    TextView mSaveNickname;

    @BindView(R.id.reset_nickname_edt_clean)
    ImageView mCleanEdtBtn;

    private ResetNickNameActivityContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_reset_nickname;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ResetNickNameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mPresenter = new ResetNickNameActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // Prefills with the value stored under nickName, so saving without edits resubmits the
        // same name.
        mNicknameEdt.setText(UserInfoUtils.INSTANCE.getString("nickName"));
    }

    @Override
    protected void initViewListener() {
        mNicknameEdt.setOnFocusChangeListener((v, hasFocus) -> {
            // The clear button is only reachable while the field is focused; losing focus hides it
            // again.
            if (hasFocus) {
                mCleanEdtBtn.setVisibility(View.VISIBLE);
            } else {
                mCleanEdtBtn.setVisibility(View.GONE);
            }
        });

        mTitleBar.setListener((view, action, extraData) -> {
            if (action == 2) {
                finish();
            }
        });

        mSaveNickname.setOnClickListener(v -> {
            // The text goes to the presenter exactly as typed, even when empty.
            mPresenter.modifyNickname(mNicknameEdt.getText().toString());
        });

        mCleanEdtBtn.setOnClickListener(v -> {
            // Sets the field to the pre_empty string resource.
            mNicknameEdt.setText(R.string.pre_empty);
        });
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
    public void onModifyNicknameComplete() {
        // Called by the presenter once the change is done; the screen just closes.
        finish();
    }
}
