/*
 * Acts as both the click listener and the presenter's view. It validates the two entries, then
 * hands the password to a new presenter, whose callbacks come back to this object.
 */
package com.renvodor.view;

import android.view.View;
import android.widget.EditText;

import com.renvodor.view.mvp.contract.ResetPayPasswordActivityContract;
import com.renvodor.view.mvp.presenter.ResetPayPasswordActivityPresenter;
import com.renvodor.view.utils.ResUtils;

/**
 * 设置支付密码：两次输入的六位数字一致后经程序的设置交易密码接口提交，成功即关闭页面
 */
public class PayPasswordSubmitClickListener implements View.OnClickListener, ResetPayPasswordActivityContract.View {

    private final PayPasswordActivity activity;

    public PayPasswordSubmitClickListener(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = ((EditText) activity.findViewById(R.id.et_paypassword)).getText().toString().trim();
        String again = ((EditText) activity.findViewById(R.id.et_paypassword_again)).getText().toString().trim();
        // matches needs the whole string to fit: "12345" and "12a456" fail, "123456" passes.
        if (!password.matches("\\d{6}")) {
            showMessage("支付密码须为6位数字");
        } else if (!password.equals(again)) {
            showMessage(ResUtils.getString(R.string.input_not_same));
        } else {
            // A new presenter is made for each valid click and set up by initData before
            // setPayPassword is called.
            ResetPayPasswordActivityPresenter presenter = new ResetPayPasswordActivityPresenter(this);
            presenter.initData();
            presenter.setPayPassword(password);
        }
    }

    @Override
    public void onPayPasswordComplete() {
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * Required by the contract; this screen only sets a password, so these callbacks stay empty.
     */
    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onModifyPayPasswordComplete() {
    }
}
