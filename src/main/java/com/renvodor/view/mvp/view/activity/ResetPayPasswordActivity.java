/*
 * Collects a six-digit payment password twice on a custom keypad; when both entries match, it asks
 * the presenter to set a new pay password or to change the old one, as the IS_UNSET flag chooses.
 * Key presses go from onKeyboardClick into the mPassword buffer and then to passwordPointIncrease.
 * That method lights one dot per digit and, on the sixth digit, uses the presenter's input count
 * to tell the first entry from the confirmation. The change request reuses the login name and SMS
 * code that earlier screens left in Constant. onRequestComplete hides the loading animation, and
 * the two completion callbacks close the screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ResetPayPasswordActivityContract;
import com.renvodor.view.mvp.presenter.ResetPayPasswordActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.constant.Constant;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ResetPayPasswordActivity extends BaseActivity implements ResetPayPasswordActivityContract.View {

    /**
     * Dot views in display order, filled in process(); index i is the dot for digit i+1.
     */
    private List<View> mPointsArray = new ArrayList<>();

    private StringBuilder mPassword = new StringBuilder();

    /**
     * Entry from the first round, kept to compare against the confirmation.
     */
    private String mFirstPassword;

    private String mSecondPassword;

    /**
     * Dots shown in the current round; it reaches at most 5, because the sixth digit ends the
     * round instead of lighting a sixth dot.
     */
    private int mCurrentIndex = 0;

    /**
     * True runs setPayPassword; false runs modifyPayPassword, which also sends the login name and
     * SMS code.
     */
    private boolean IS_UNSET_FOR_RPPB;

    private int INPUT_MAX_LENGTH = 6;

    private int INPUT_MIN_LENGTH = 0;

    @BindView(R.id.reset_pay_password_title_bar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.reset_pay_password_title)
    TextView mTitle;

    @BindView(R.id.reset_pay_password_title_hint)
    TextView mTitleHint;

    @BindView(R.id.reset_password_first)
    View mPoint1;

    @BindView(R.id.reset_password_second)
    View mPoint2;

    @BindView(R.id.reset_password_third)
    View mPoint3;

    @BindView(R.id.reset_password_fourth)
    View mPoint4;

    @BindView(R.id.reset_password_fifth)
    View mPoint5;

    @BindView(R.id.reset_password_sixth)
    View mPoint6;

    private ResetPayPasswordActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ResetPayPasswordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing IS_UNSET defaults to false, the modify flow.
        IS_UNSET_FOR_RPPB = bundle.getBoolean("IS_UNSET", false);
    }

    @Override
    protected void initData() {
        mPresenter = new ResetPayPasswordActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extraData) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The dots are added in layout order; passwordPointIncrease indexes this list, so it must
        // be filled before the first key press.
        mPointsArray.add(mPoint1);
        mPointsArray.add(mPoint2);
        mPointsArray.add(mPoint3);
        mPointsArray.add(mPoint4);
        mPointsArray.add(mPoint5);
        mPointsArray.add(mPoint6);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onPayPasswordComplete() {
        finish();
    }

    @Override
    public void onModifyPayPasswordComplete() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * Each digit key appends only while the buffer holds fewer than six digits; delete wipes the
     * whole entry, not just the last digit.
     */
    public void onKeyboardClick(View view) {
        switch (view.getId()) {
            case R.id.keyboard_0:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("0");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_1:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("1");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_2:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("2");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_3:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("3");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_4:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("4");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_5:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("5");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_6:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("6");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_7:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("7");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_8:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("8");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_9:
                if (mPassword.length() < INPUT_MAX_LENGTH) {
                    mPassword.append("9");
                    passwordPointIncrease();
                }
                break;

            case R.id.keyboard_delete:
                passwordPointClean();
                break;

            default:
                break;
        }
    }

    private void passwordPointIncrease() {
        // Trace, if the count starts at 0: the first six digits raise it to 1 and store the first
        // entry; the next six raise it to 2 and compare. After a mismatch the count stays 2, so
        // the next six digits are checked again against the same first entry.
        if (mCurrentIndex == INPUT_MAX_LENGTH - 1 && mPresenter.getInputCount() <= 1) {
            mPresenter.inputCountIncrease();
        }
        // End of round one: show the confirmation prompt, hide all dots, and empty the buffer so
        // the confirmation starts at index 0.
        if (mCurrentIndex == INPUT_MAX_LENGTH - 1 && mPresenter.getInputCount() == 1) {
            mTitle.setText(R.string.make_sure_password);
            mTitleHint.setText(R.string.input_password_again);
            for (View view : mPointsArray) {
                view.setVisibility(View.GONE);
            }
            mCurrentIndex = 0;
            mFirstPassword = mPassword.toString();
            mPassword.delete(0, mPassword.length());
            return;
        }

        if (mCurrentIndex == INPUT_MAX_LENGTH - 1 && mPresenter.getInputCount() == 2) {
            mSecondPassword = mPassword.toString();
            // On a match the buffer and index are left as they are; the animation starts before
            // each request so that onRequestComplete can cancel it.
            if (mFirstPassword.equals(mSecondPassword)) {

                if (IS_UNSET_FOR_RPPB) {
                    //设置支付密码
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                    mPresenter.setPayPassword(mSecondPassword);
                } else {
                    //修改支付密码
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                    // The login name comes from Constant, where RegisterActivity stored it when
                    // the SMS code was requested.
                    mPresenter.modifyPayPassword(Constant.mLoginName, Constant.mSMSCode, mSecondPassword, "1");
                }
            } else {
                // On a mismatch only the confirmation is reset; mFirstPassword is kept.
                showMessage(ResUtils.getString(R.string.input_not_same));
                for (View view : mPointsArray) {
                    view.setVisibility(View.GONE);
                }
                mCurrentIndex = 0;
                mPassword.delete(0, mPassword.length());
            }

            return;
        }

        // Never lights a dot past the last index, whatever the count reads.
        if (mCurrentIndex == INPUT_MAX_LENGTH - 1) {
            return;
        }

        // Digits one to five each light one dot: after the third digit, dots 0 to 2 show and the
        // index is 3.
        mPointsArray.get(mCurrentIndex).setVisibility(View.VISIBLE);
        mCurrentIndex++;
    }

    /**
     * Hides the dot at mCurrentIndex-1, removes the digit at that position and steps back; at
     * index 0 it does nothing.
     */
    private void passwordPointDecrease() {
        if (mCurrentIndex == INPUT_MIN_LENGTH) {
            return;
        } else {
            mPointsArray.get(mCurrentIndex - 1).setVisibility(View.GONE);
            mPassword.deleteCharAt(mCurrentIndex - 1);
            mCurrentIndex--;
        }
    }

    private void passwordPointClean() {
        // Index 0 means the current round holds no digit, so there is nothing to clear.
        if (mCurrentIndex == INPUT_MIN_LENGTH) {
            return;
        }
        for (View view : mPointsArray) {
            view.setVisibility(View.GONE);
        }
        // the last digit is appended without advancing mCurrentIndex, so clear the whole buffer
        mPassword.delete(0, mPassword.length());
        mCurrentIndex = 0;
    }
}
