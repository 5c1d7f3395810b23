/*
 * Collects a four-digit SMS code typed into four single-character fields and runs a countdown
 * before a new code can be requested. initExtraData reads the bundle extras that choose the
 * presenter arguments and the screen opened after validation. All four fields share one
 * TextWatcher, which moves focus forward using mCurrentEdtId; when the fourth field gets a
 * character, it joins the four fields into Constant.mSMSCode and asks the presenter to validate
 * the code. A Timer lowers mRestSecond once a second on a background thread and posts label
 * updates with runOnUiThread; the presenter callbacks restart the countdown or move on to the next
 * screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.presenter.CheckNumActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.constant.Constant;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Timer;
import java.util.TimerTask;

public class CheckNumActivity extends BaseActivity implements CheckNumActivityContract.View {
    /**
     * form是否由注册产生
     */
    private boolean mIsRegister;
    /**
     * form类型
     */
    private String FORM_TYPE;
    /**
     * 电话
     */
    private String mTel;


    @BindView(R.id.check_num_title_bar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.check_num_1)
    EditText mCheckNum1;
    @BindView(R.id.check_num_2)
    EditText mCheckNum2;
    @BindView(R.id.check_num_3)
    EditText mCheckNum3;
    @BindView(R.id.check_num_4)
    EditText mCheckNum4;

    /**
     * Serves as both the countdown display and the resend button; it accepts clicks only while
     * enabled, which happens once the countdown ends.
     */
    @BindView(R.id.rest_time)
    TextView mTimeHint;
    @BindView(R.id.rest_time_hint)
    TextView mResetTimeHint;

    /**
     * 当前输入框完成id
     */
    private int mCurrentEdtId;
    /**
     * TextChangedListener
     */
    private CheckNumTextWatcher mCheckNumTextWatcher;
    /**
     * OnKeyListener
     */
    private CheckNumKeyListener mCheckNumKeyListener;
    /**
     * 剩余的秒
     */
    int mRestSecond;
    /**
     * Both are replaced in onSendSMSCodeComplete, and the task cancels itself and the timer when
     * the count reaches 1.
     */
    TimerTask mTimerTask;
    Timer mTimer;

    private CheckNumActivityContract.Presenter mPresenter;

    /**
     * 启动activity
     *
     * @param context
     * @param bundle
     */
    public static void startActivity(Context context, Bundle bundle) {
        // The bundle is expected to carry the REG_FORM, IR and TEL keys that initExtraData reads.
        Intent intent = new Intent(context, CheckNumActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_check_num;
    }

    @Override
    protected void initExtraData(Intent intent) {
        // If the intent carries no extras, getExtras returns null and the reads below throw a
        // NullPointerException.
        Bundle bundle = intent.getExtras();
        // A missing REG_FORM falls back to "default", which the watcher and
        // onValidationSMSCodeComplete handle as a separate case.
        FORM_TYPE = bundle.getString("REG_FORM", "default");
        mIsRegister = bundle.getBoolean("IR");
        mTel = bundle.getString("TEL");
    }

    @Override
    protected void initData() {
        mPresenter = new CheckNumActivityPresenter(this);
        mPresenter.initData();

        // Focus tracking starts at the first field, matching the focus set in initView.
        mCurrentEdtId = R.id.check_num_1;

        mCheckNumTextWatcher = new CheckNumTextWatcher();
        mCheckNumKeyListener = new CheckNumKeyListener();

        // The first run fires immediately and decrements before displaying, so the label shows 59
        // at once and reaches 1 after 58 more ticks, when it switches to the resend text.
        mRestSecond = 60;

        // Only created here; process() schedules it, and because a TimerTask can be scheduled only
        // once, onSendSMSCodeComplete builds a new one.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so every view change goes through runOnUiThread.
                mRestSecond--;
                runOnUiThread(() -> {
                    mTimeHint.setText(String.valueOf(mRestSecond));
                });
                if (mRestSecond == 1) {
                    runOnUiThread(() -> {
                        mTimeHint.setText("重新发送");
                        mResetTimeHint.setVisibility(View.GONE);
                        mTimeHint.setEnabled(true);
                    });
                    // Cancelling the timer as well as the task stops all further ticks and ends
                    // the Timer's thread.
                    mTimerTask.cancel();
                    mTimer.cancel();
                }
            }
        };

    }

    @Override
    protected void initView() {
        showSoftInputFromWindow(this, mCheckNum1);
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // Only title bar action code 2 closes the screen; every other action is ignored.
            if (action == 2) {
                finish();
            }
        });

        mCheckNum1.addTextChangedListener(mCheckNumTextWatcher);
        mCheckNum1.setOnKeyListener(mCheckNumKeyListener);

        mCheckNum2.addTextChangedListener(mCheckNumTextWatcher);
        mCheckNum2.setOnKeyListener(mCheckNumKeyListener);

        mCheckNum3.addTextChangedListener(mCheckNumTextWatcher);
        mCheckNum3.setOnKeyListener(mCheckNumKeyListener);

        mCheckNum4.addTextChangedListener(mCheckNumTextWatcher);
        mCheckNum4.setOnKeyListener(mCheckNumKeyListener);

        mTimeHint.setOnClickListener(v -> {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
            // mIsRegister picks the type argument, "3" when true and "10" otherwise, and is also
            // passed on itself.
            mPresenter.sendSMSCode(mTel, mIsRegister ? "3" : "10", mIsRegister);
        });
    }

    @Override
    protected void process() {
        mPresenter.process();

        // Resend stays disabled while the countdown runs, with the first tick at delay 0 and then
        // one tick every 1000 ms.
        mTimeHint.setEnabled(false);
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /***********************************************Solid Method*******************************************************/
    /**
     * TextWatcher for CheckNumActivity
     */
    class CheckNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only when the edited field holds exactly one non-space character; the next
            // field is chosen from mCurrentEdtId, not from which field changed, and the empty text
            // set by the delete handler does nothing here.
            if (s.toString().trim().length() == 1) {
                switch (mCurrentEdtId) {
                    case R.id.check_num_1:
                        getFocusInEditText(mCheckNum2);
                        mCurrentEdtId = R.id.check_num_2;
                        break;
                    case R.id.check_num_2:
                        getFocusInEditText(mCheckNum3);
                        mCurrentEdtId = R.id.check_num_3;
                        break;
                    case R.id.check_num_3:
                        getFocusInEditText(mCheckNum4);
                        mCurrentEdtId = R.id.check_num_4;
                        break;
                    case R.id.check_num_4:
                        // For example, fields holding 1, 2, 3 and 4 give "1234", which is also
                        // stored in the shared static Constant.mSMSCode.
                        StringBuilder pass = new StringBuilder();
                        pass.append(mCheckNum1.getText().toString());
                        pass.append(mCheckNum2.getText().toString());
                        pass.append(mCheckNum3.getText().toString());
                        pass.append(mCheckNum4.getText().toString());
                        Constant.mSMSCode = pass.toString();
                        // A FORM_TYPE of "default" sends "3" and any other value sends "10"; the
                        // login name comes from Constant.mLoginName, not from mTel.
                        if (FORM_TYPE.equals("default")) {
                            mPresenter.validationSMSCode(Constant.mLoginName, "3", pass.toString());
                        } else {
                            mPresenter.validationSMSCode(Constant.mLoginName, "10", pass.toString());
                        }
                        break;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * KeyListener for CheckNumActivity
     */
    class CheckNumKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Any delete key in any field clears all four fields and returns focus to the first;
            // returning false lets the field still process the key normally.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                mCheckNum4.setText(R.string.pre_empty);
                mCheckNum3.setText(R.string.pre_empty);
                mCheckNum2.setText(R.string.pre_empty);
                mCheckNum1.setText(R.string.pre_empty);
                getFocusInEditText(mCheckNum1);
                mCurrentEdtId = R.id.check_num_1;
            }
            return false;
        }
    }

    /**
     * 显示输入法
     *
     * @param activity
     * @param editText
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        getFocusInEditText(editText);
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard as soon as the
        // field has focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 输入框获取焦点
     */
    private void getFocusInEditText(EditText label) {
        // The view is made focusable, including in touch mode, before requestFocus, which has no
        // effect on a view that cannot take focus.
        label.setFocusable(true);
        label.setFocusableInTouchMode(true);
        label.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onValidationSMSCodeComplete() {
        // FORM_RPPB opens ResetPayPasswordActivity, FORM_RLPB opens SetPasswordActivity with the
        // form type, and "default" opens it with an empty bundle; any other value opens nothing,
        // but the screen still finishes.
        if (FORM_TYPE.equals("FORM_RPPB")) {
            Bundle bundle = new Bundle();
            bundle.putString("REG_FORM", FORM_TYPE);
            ResetPayPasswordActivity.startActivity(this, bundle);
        }
        if (FORM_TYPE.equals("FORM_RLPB")) {
            Bundle bundle = new Bundle();
            bundle.putString("REG_FORM", FORM_TYPE);
            SetPasswordActivity.startActivity(this, bundle);
        }
        if (FORM_TYPE.equals("default")) {
            SetPasswordActivity.startActivity(this, new Bundle());
        }
        finish();
    }

    @Override
    public void onRequestComplete() {
        // Dismisses the loading animation shown when the resend label is clicked.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onSendSMSCodeComplete() {
        // Restarts the 60-second countdown with a fresh task and timer, because the previous ones
        // were cancelled and cannot be rescheduled.
        mRestSecond = 60;
        mTimeHint.setText("重新发送");
        mResetTimeHint.setVisibility(View.VISIBLE);
        mTimeHint.setEnabled(false);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mRestSecond--;
                runOnUiThread(() -> {
                    mTimeHint.setText(String.valueOf(mRestSecond));
                });
                if (mRestSecond == 1) {
                    runOnUiThread(() -> {
                        mTimeHint.setText("重新发送");
                        mResetTimeHint.setVisibility(View.GONE);
                        mTimeHint.setEnabled(true);
                    });
                    mTimerTask.cancel();
                    mTimer.cancel();
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // mTimer is null only if process() never ran; cancelling it stops ticks from updating
        // views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
