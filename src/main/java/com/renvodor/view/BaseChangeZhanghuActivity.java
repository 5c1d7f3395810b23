/*
 * Drives a four-panel flow for replacing the account's bound phone, with showStep keeping one
 * LinearLayout visible at a time. Panel 1 requires the entered number to equal the stored account
 * phone, sends that number an SMS code and validates the typed code. Panel 2 is an email route
 * that checks the email format, an image captcha and a non-empty code field. Panel 3 sends and
 * validates a code for a new number, and panel 4 ends the flow. Both validations report to the
 * same onValidationSMSCodeComplete, so afterValidation records the next panel and is set before
 * each validation call.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.RegexUtils;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.contract.RegisterActivityContract;
import com.renvodor.view.mvp.presenter.CheckNumActivityPresenter;
import com.renvodor.view.mvp.presenter.RegisterActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

/**
 * 更换账号手机：1 验证原手机短信（或 2 经邮箱验证）→ 3 验证新手机短信 → 4 完成；短信经程序的发送与校验接口。
 * 程序没有邮箱服务，也没有更换手机号的接口：邮箱一步只做输入校验。
 */
public class BaseChangeZhanghuActivity extends AppCompatActivity implements CheckNumActivityContract.View,
        RegisterActivityContract.View {

    LinearLayout step1Layout;
    LinearLayout step2Layout;
    LinearLayout step3Layout;
    LinearLayout step4Layout;
    EditText mobileEdit;
    EditText codeEdit;
    EditText newMobileEdit;
    EditText newCodeEdit;
    EditText emailEdit;
    EditText emailCaptchaEdit;
    EditText emailVerifyEdit;
    ImageView captchaImage;
    Button sendCodeButton;

    private final CheckNumActivityPresenter checkNumPresenter = new CheckNumActivityPresenter(this);

    {
        checkNumPresenter.initData();
    }
    /**
     * Panel to show after the next successful SMS validation. It stays null until the Next button
     * on panel 1 or panel 3 passes its local checks.
     */
    private LinearLayout afterValidation;
    /**
     * The code for the new number is requested through this register presenter. Both codes are
     * validated through checkNumPresenter.
     */
    private final RegisterActivityPresenter registerPresenter = new RegisterActivityPresenter(this);

    {
        registerPresenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Panel 1 is chosen in onPostCreate, which runs after onCreate. By then all four layout fields
     * must be set, because showStep reads every one of them.
     */
    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showStep(step1Layout);
    }

    /**
     * Hides every panel except the given one, using GONE so that hidden panels take no space.
     * Passing null hides all four.
     */
    private void showStep(LinearLayout step) {
        for (LinearLayout layout : new LinearLayout[]{step1Layout, step2Layout, step3Layout, step4Layout}) {
            layout.setVisibility(layout == step ? View.VISIBLE : View.GONE);
        }
    }

    private String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    void onSendCodeClick(View view) {
        // The comparison is exact after trimming. A number that differs from the stored one in
        // spacing or prefix is refused before any request is made.
        if (!text(mobileEdit).equals(AccountUtils.getTel())) {
            showMessage("请输入账号绑定的手机号");
        } else {
            // The type "10" sent here is the same one passed to validationSMSCode in onNext1Click.
            // The new-number path uses "3" both when sending and when validating.
            checkNumPresenter.sendSMSCode(text(mobileEdit), "10", false);
        }
    }

    void onNext1Click(View view) {
        if (!text(mobileEdit).equals(AccountUtils.getTel())) {
            showMessage("请输入账号绑定的手机号");
        } else if (text(codeEdit).isEmpty()) {
            showMessage("请输入验证码");
        } else {
            // Set before the request, so that the shared completion callback moves on to panel 3.
            afterValidation = step3Layout;
            checkNumPresenter.validationSMSCode(text(mobileEdit), "10", text(codeEdit));
        }
    }

    /**
     * A new captcha image is loaded each time the email panel is entered, and again after a wrong
     * captcha in onNext2Click.
     */
    void onToEmailClick(View view) {
        ImageCaptcha.refresh(captchaImage);
        showStep(step2Layout);
    }

    void onCaptchaClick(View view) {
        ImageCaptcha.refresh(captchaImage);
    }

    /**
     * Checks run in order: email format against the platform pattern, then the captcha match, then
     * a non-empty verification code. When all three pass, the visible panel does not change.
     */
    void onNext2Click(View view) {
        if (!Patterns.EMAIL_ADDRESS.matcher(text(emailEdit)).matches()) {
            showMessage("请输入正确的邮箱");
        } else if (!ImageCaptcha.matches(captchaImage, emailCaptchaEdit)) {
            showMessage("校验码错误");
            ImageCaptcha.refresh(captchaImage);
        } else if (text(emailVerifyEdit).isEmpty()) {
            showMessage("请输入验证码");
        }
    }

    void onSendNewCodeClick(View view) {
        // RegexUtils.isMobileSimple must pass before a code is sent to the new number, and again
        // before that code is validated.
        if (!RegexUtils.isMobileSimple(text(newMobileEdit))) {
            showMessage("请输入正确的手机号");
        } else {
            registerPresenter.sendSMSCode(text(newMobileEdit), "3", true);
        }
    }

    void onNext3Click(View view) {
        if (!RegexUtils.isMobileSimple(text(newMobileEdit))) {
            showMessage("请输入正确的手机号");
        } else if (text(newCodeEdit).isEmpty()) {
            showMessage("请输入验证码");
        } else {
            // Set before the request, so that the shared completion callback shows panel 4.
            afterValidation = step4Layout;
            checkNumPresenter.validationSMSCode(text(newMobileEdit), "3", text(newCodeEdit));
        }
    }

    @Override
    public void onValidationSMSCodeComplete() {
        showStep(afterValidation);
    }

    void onOverClick(View view) {
        finish();
    }

    /**
     * Back from panel 1 closes the screen. Panels 2 and 3 both return to panel 1, and panel 4
     * returns to panel 3.
     */
    void onBack1Click(View view) {
        finish();
    }

    void onBack2Click(View view) {
        showStep(step1Layout);
    }

    void onBack3Click(View view) {
        showStep(step1Layout);
    }

    void onBack4Click(View view) {
        showStep(step3Layout);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onSendSMSCodeComplete() {
    }
}
