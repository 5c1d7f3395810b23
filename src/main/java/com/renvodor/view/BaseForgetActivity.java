/*
 * Resets a forgotten password over three panels, with showStep showing one at a time. Panel 1
 * checks the phone format and an image captcha on the device, then asks the server whether the
 * number exists and stores it in phone. Panel 2 sends and validates an SMS code for that stored
 * number. Panel 3 checks the new password and sends it to the forget-password presenter, together
 * with the code still held in the panel-2 field. onValidationSMSCodeComplete opens panel 3, and
 * onPasswordComplete closes the screen.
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
import com.renvodor.view.bean.param.CheckMobileExistParam;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.contract.ForgetActivityContrcat;
import com.renvodor.view.mvp.presenter.CheckNumActivityPresenter;
import com.renvodor.view.mvp.presenter.ForgetActivityPresent;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码三步：手机号与图形校验码 → 短信验证码 → 新密码；经程序的短信与忘记密码接口
 */
public class BaseForgetActivity extends AppCompatActivity implements CheckNumActivityContract.View,
        ForgetActivityContrcat.View {

    LinearLayout ll_forget_one;
    LinearLayout ll_forget_two;
    LinearLayout ll_forget_three;
    EditText et_forget_phonenum;
    EditText et_forget_getimgcode;
    ImageView im_forget_sendimgcode;
    EditText et_forget_getsmscode;
    Button bt_forget_sendsmscode;
    TextView tv_forget_mobliephone;
    EditText et_forget3_passwordone;
    EditText et_forget3_passwordtwo;

    private final CheckNumActivityPresenter checkNumPresenter = new CheckNumActivityPresenter(this);

    {
        checkNumPresenter.initData();
    }
    /**
     * Number confirmed to exist on panel 1; all later requests use it instead of the editable
     * field. It stays null until that check passes.
     */
    private String phone;
    private final ForgetActivityPresent forgetPresenter = new ForgetActivityPresent(this);

    {
        forgetPresenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void afterViews() {
        showStep(ll_forget_one);
        // A new captcha is loaded when the screen opens, when the image is tapped, and after each
        // wrong entry.
        ImageCaptcha.refresh(im_forget_sendimgcode);
    }

    private void showStep(LinearLayout step) {
        for (LinearLayout layout : new LinearLayout[]{ll_forget_one, ll_forget_two, ll_forget_three}) {
            layout.setVisibility(layout == step ? View.VISIBLE : View.GONE);
        }
    }

    void onBackClick(View view) {
        finish();
    }

    void onImageCodeClick(View view) {
        ImageCaptcha.refresh(im_forget_sendimgcode);
    }

    void onNextClick(View view) {
        String tel = et_forget_phonenum.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(tel)) {
            showMessage("请输入正确的手机号");
        } else if (!ImageCaptcha.matches(im_forget_sendimgcode, et_forget_getimgcode)) {
            showMessage("校验码错误");
            ImageCaptcha.refresh(im_forget_sendimgcode);
        } else {
            // Runs only after both local checks pass. The answer is compared with the string
            // "true", and anything else, including null data, is reported as a missing account.
            NetworkService.getAppAPIs().checkMobileExist(new CheckMobileExistParam(tel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                        if ("true".equals(info.getData())) {
                            phone = tel;
                            tv_forget_mobliephone.setText(tel);
                            showStep(ll_forget_two);
                        } else {
                            showMessage("账号不存在");
                        }
                    }, e -> showMessage(ResUtils.getString(R.string.net_error_msg, "校验手机号")));
        }
    }

    /**
     * Going back keeps phone and the typed fields. The number is overwritten at the next
     * successful panel-1 check.
     */
    void onStepTwoBackClick(View view) {
        showStep(ll_forget_one);
    }

    void onSendSmsCodeClick(View view) {
        // Uses the stored phone with type "10", the same type later passed to validationSMSCode.
        checkNumPresenter.sendSMSCode(phone, "10", false);
    }

    void onStepTwoNextClick(View view) {
        String code = et_forget_getsmscode.getText().toString().trim();
        if (code.isEmpty()) {
            showMessage("请输入验证码");
        } else {
            checkNumPresenter.validationSMSCode(phone, "10", code);
        }
    }

    @Override
    public void onValidationSMSCodeComplete() {
        showStep(ll_forget_three);
    }

    void onStepThreeBackClick(View view) {
        showStep(ll_forget_two);
    }

    void onSubmitClick(View view) {
        String password = et_forget3_passwordone.getText().toString().trim();
        // A password must have at least 6 characters after trimming and then equal its
        // confirmation, the same rules as on the change-password screen.
        if (password.length() < 6) {
            showMessage("密码长度不能少于6位");
        } else if (!password.equals(et_forget3_passwordtwo.getText().toString().trim())) {
            showMessage(ResUtils.getString(R.string.input_not_same));
        } else {
            // The SMS code is read again from the panel-2 field. Hiding that panel does not clear
            // it, so it still holds the validated code.
            forgetPresenter.resetPassword(phone, password, et_forget_getsmscode.getText().toString().trim());
        }
    }

    @Override
    public void onPasswordComplete() {
        // Success shows a message and closes the screen; login state is not touched here.
        showMessage(ResUtils.getString(R.string.modify_succeed));
        finish();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * These contract callbacks need no action on this screen.
     */
    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onSendSMSCodeComplete() {
    }
}
