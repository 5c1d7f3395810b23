/*
 * Runs a three-step sign-up on one screen, switching LinearLayout steps with showStep. Step one
 * checks the phone format and an image captcha before asking registerPresenter for an SMS code,
 * then sends phone and code to checkNumPresenter, whose completion callback moves to step two.
 * Step two checks password length and match and hands everything to setPasswordPresenter, whose
 * completion shows step three. phone and code are stored in step one and reused in step two, so
 * onNextClick must succeed before onRegist2NextClick.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.contract.RegisterActivityContract;
import com.renvodor.view.mvp.contract.SetPasswordActivityContract;
import com.renvodor.view.mvp.presenter.CheckNumActivityPresenter;
import com.renvodor.view.mvp.presenter.RegisterActivityPresenter;
import com.renvodor.view.mvp.presenter.SetPasswordActivityPresenter;
import com.renvodor.view.utils.ResUtils;

/**
 * 注册三步：手机号与短信验证码 → 设置密码（可填推荐码）→ 注册成功；经程序的注册接口
 */
public class BaseRegistActivity extends AppCompatActivity implements RegisterActivityContract.View,
        CheckNumActivityContract.View, SetPasswordActivityContract.View {

    LinearLayout registOneLayout;
    LinearLayout registTwoLayout;
    LinearLayout registThreeLayout;
    EditText phoneNumberEdit;
    EditText verifyCodeEdit;
    ImageView codeImage;
    EditText codeEdit;
    Button sendCodeButton;
    Button nextButton;
    TextView mobilePhoneText;
    EditText password1Edit;
    EditText password2Edit;
    EditText inviteCodeEdit;

    /**
     * Set in onNextClick and read again after validation; null until the user first presses next.
     */
    private String phone;
    private String code;
    private final RegisterActivityPresenter registerPresenter = new RegisterActivityPresenter(this);
    private final CheckNumActivityPresenter checkNumPresenter = new CheckNumActivityPresenter(this);
    private final SetPasswordActivityPresenter setPasswordPresenter = new SetPasswordActivityPresenter(this);

    {
        // Runs during construction, after the three presenter fields above are initialised,
        // because initializers execute in source order.
        registerPresenter.initData();
        checkNumPresenter.initData();
        setPasswordPresenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        showStep(registOneLayout);
        ImageCaptcha.refresh(codeImage);
    }

    private void showStep(LinearLayout step) {
        for (LinearLayout layout : new LinearLayout[]{registOneLayout, registTwoLayout, registThreeLayout}) {
            layout.setVisibility(layout == step ? View.VISIBLE : View.GONE);
        }
    }

    void onCodeImageClick(View view) {
        ImageCaptcha.refresh(codeImage);
    }

    void onSendCodeClick(View view) {
        String tel = phoneNumberEdit.getText().toString().trim();
        // The phone format is checked before the captcha, so a bad number costs no captcha
        // refresh.
        if (!RegexUtils.isMobileSimple(tel)) {
            showMessage("请输入正确的手机号");
        } else if (!ImageCaptcha.matches(codeImage, verifyCodeEdit)) {
            showMessage("校验码错误");
            // A new captcha is requested after a mismatch, so each wrong answer needs a fresh
            // image.
            ImageCaptcha.refresh(codeImage);
        } else {
            // "3" is passed to both SMS calls on this page: the send here and the validation in
            // onNextClick.
            registerPresenter.sendSMSCode(tel, "3", true);
        }
    }

    void onNextClick(View view) {
        phone = phoneNumberEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage("请输入正确的手机号");
        } else if (code.isEmpty()) {
            showMessage("请输入验证码");
        } else {
            checkNumPresenter.validationSMSCode(phone, "3", code);
        }
    }

    @Override
    public void onValidationSMSCodeComplete() {
        mobilePhoneText.setText(phone);
        showStep(registTwoLayout);
    }

    void onRegist2NextClick(View view) {
        String password = password1Edit.getText().toString().trim();
        String confirm = password2Edit.getText().toString().trim();
        // Length is measured after trim, so "  12345 " counts as 5 characters and is rejected.
        if (password.length() < 6) {
            showMessage("密码长度不能少于6位");
        } else if (!password.equals(confirm)) {
            showMessage(ResUtils.getString(R.string.input_not_same));
        } else {
            // The trimmed password and confirm, equal at this point, are both sent; the empty
            // string and the invite code fill the remaining parameters.
            setPasswordPresenter.userRegister(phone, password, code, confirm, "",
                    inviteCodeEdit.getText().toString().trim());
        }
    }

    @Override
    public void onUserRegisterComplete() {
        showMessage("注册成功");
        showStep(registThreeLayout);
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Returns to step one without clearing phone or code; the next onNextClick overwrites them.
     */
    void onRegist2BackClick(View view) {
        showStep(registOneLayout);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * These callbacks need no UI change on this page.
     */
    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onSendSMSCodeComplete() {
    }

    @Override
    public void onModifyPasswordComplete() {
    }
}
