/*
 * Changes the signed-in account's password in three round trips. onOverClick checks the inputs on
 * the device, then logs in again with the stored phone and the old password. A "200" reply makes
 * the check-number presenter request an SMS code, and its onSendSMSCodeComplete callback opens a
 * dialog whose confirm button sends the new password and the typed code through the set-password
 * presenter. When onModifyPasswordComplete fires, the account is logged out and the login screen
 * opened. Both presenters are built and initialised while the activity object is constructed, so
 * they exist before any click handler runs.
 */
package com.renvodor.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.renvodor.view.bean.param.LoginParam;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.contract.SetPasswordActivityContract;
import com.renvodor.view.mvp.presenter.CheckNumActivityPresenter;
import com.renvodor.view.mvp.presenter.SetPasswordActivityPresenter;
import com.renvodor.view.mvp.view.activity.LoginActivity;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改登录密码：核对原密码（程序的登录接口）后，凭发到账号手机的短信验证码经程序的改密接口设置新密码
 */
public class BaseChangePasswordActivity extends AppCompatActivity implements CheckNumActivityContract.View,
        SetPasswordActivityContract.View {

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    /**
     * Each presenter receives this activity as its view and reports back through the contract
     * callbacks below. Field initialisers and the instance block run in textual order, so both
     * presenters exist before initData is called on them.
     */
    private final CheckNumActivityPresenter checkNumPresenter = new CheckNumActivityPresenter(this);
    private final SetPasswordActivityPresenter setPasswordPresenter = new SetPasswordActivityPresenter(this);

    {
        checkNumPresenter.initData();
        setPasswordPresenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, then a new password
     * shorter than 6 characters after trimming, then a mismatch with the confirmation field. For
     * example, "abc12" has length 5 and is rejected. Only after these pass is the old password
     * checked, by calling the login endpoint on an IO thread. Results are observed on the main
     * thread, where views and toasts may be touched.
     */
    void onOverClick(View view) {
        String old = oldPasswordEdit.getText().toString().trim();
        String password = newPasswordEdit.getText().toString().trim();
        if (old.isEmpty()) {
            showMessage("请输入原密码");
        } else if (password.length() < 6) {
            showMessage("密码长度不能少于6位");
        } else if (!password.equals(confirmPasswordEdit.getText().toString().trim())) {
            showMessage(ResUtils.getString(R.string.input_not_same));
        } else {
            NetworkService.getAppAPIs().login(new LoginParam(AccountUtils.getTel(), old))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                        // Any code other than the string "200" is reported as a wrong old
                        // password. A transport error instead shows the network error message for
                        // this step.
                        if ("200".equals(info.getCode())) {
                            checkNumPresenter.sendSMSCode(AccountUtils.getTel(), "10", false);
                        } else {
                            showMessage("原密码错误");
                        }
                    }, e -> showMessage(ResUtils.getString(R.string.net_error_msg, "核对原密码")));
        }
    }

    @Override
    public void onSendSMSCodeComplete() {
        // The dialog builds its input field in code. At confirm time the new password is read
        // again from newPasswordEdit rather than taken from the value checked in onOverClick.
        EditText codeEdit = new EditText(this);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setHint("请输入验证码");
        new AlertDialog.Builder(this).setTitle("短信验证码已发送至" + AccountUtils.getTel()).setView(codeEdit)
                .setPositiveButton("确定", (dialog, which) -> setPasswordPresenter.modifyPassword(
                        newPasswordEdit.getText().toString().trim(), "0", codeEdit.getText().toString().trim(), AccountUtils.getTel()))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onModifyPasswordComplete() {
        // On success the account is logged out and the login screen is opened with an empty
        // bundle. This screen then finishes, so Back does not return to it.
        showMessage(ResUtils.getString(R.string.modify_succeed));
        AccountUtils.loginOut();
        LoginActivity.startActivity(this, new Bundle());
        finish();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * The remaining contract callbacks are required by the implemented interfaces and need no
     * action here.
     */
    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onValidationSMSCodeComplete() {
    }

    @Override
    public void onUserRegisterComplete() {
    }
}
