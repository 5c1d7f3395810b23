/*
 * Bottom-sheet keypad that collects a six-digit code and shows one dot for each digit typed. The
 * constructor inflates the layout, creates the presenter, binds the views, wires the listeners and
 * fills the dot list, in that order. Each digit tap appends to mPassword and advances
 * mCurrentIndex through passwordPointIncrease, so the two stay in step. The sixth digit hands the
 * whole string to the InputCompleteListener and clears the entry. The forget-password link opens
 * RegisterActivity, and the close view dismisses the dialog.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.InputPasswordDialogContract;
import com.renvodor.view.mvp.presenter.InputPasswordDialogPresenter;
import com.renvodor.view.mvp.view.activity.RegisterActivity;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class InputPasswordDialog extends BottomSheetDialog implements InputPasswordDialogContract.View {
    private InputPasswordDialogContract.Presenter mPresenter;
    private InputCompleteListener mInputCompleteListener;
    private TextView mKeyboard1;
    private TextView mKeyboard2;
    private TextView mKeyboard3;
    private TextView mKeyboard4;
    private TextView mKeyboard5;
    private TextView mKeyboard6;
    private TextView mKeyboard7;
    private TextView mKeyboard8;
    private TextView mKeyboard9;
    private TextView mKeyboard0;
    private RelativeLayout mKeyboardDelete;
    private TextView mForgetPassword;
    private View mPoint1;
    private View mPoint2;
    private View mPoint3;
    private View mPoint4;
    private View mPoint5;
    private View mPoint6;
    private View mClose;
    /**
     * One shared listener serves all ten digit keys and the delete key, and tells them apart by
     * view id.
     */
    private KeyboardClickListener mKeyboardClickListener=new KeyboardClickListener();
    /**
     * Holds the six dot views in order, so index i is the dot for digit i+1. mCurrentIndex indexes
     * into this list, so all six must be added before the first key is handled.
     */
    private List<View> mPointsArray=new ArrayList<>();
    /**
     * Number of dots currently shown. Between key presses it equals mPassword's length and stays
     * in the range 0 to INPUT_MAX_LENGTH.
     */
    private int mCurrentIndex=0;
    /**
     * Digits typed so far, each a single character from 0 to 9.
     */
    private StringBuilder mPassword=new StringBuilder();
    /**
     * Serves as both the digit limit and the number of dots used, so it must not exceed the six
     * entries in mPointsArray.
     */
    private int INPUT_MAX_LENGTH=6;
    private int INPUT_MIN_LENGTH=0;
    private boolean IS_UNSET_FOR_RPPB;

    public InputPasswordDialog(@NonNull Context context) {
        super(context, R.style.customHeightBottomSheetDialog);
        // The layout must be set before initView, because findViewById searches the content view.
        setContentView(R.layout.dialog_input_password);
        initData();
        initView();
        initViewListener();
        // process runs last because it adds the views that initView looked up; calling it earlier
        // would fill the dot list with nulls.
        process();
    }

    private void initData() {
        mPresenter=new InputPasswordDialogPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        mPoint1=findViewById(R.id.reset_password_first);
        mPoint2=findViewById(R.id.reset_password_second);
        mPoint3=findViewById(R.id.reset_password_third);
        mPoint4=findViewById(R.id.reset_password_fourth);
        mPoint5=findViewById(R.id.reset_password_fifth);
        mPoint6=findViewById(R.id.reset_password_sixth);

        mKeyboard1=(TextView)findViewById(R.id.keyboard_1);
        mKeyboard2=(TextView)findViewById(R.id.keyboard_2);
        mKeyboard3=(TextView)findViewById(R.id.keyboard_3);
        mKeyboard4=(TextView)findViewById(R.id.keyboard_4);
        mKeyboard5=(TextView)findViewById(R.id.keyboard_5);
        mKeyboard6=(TextView)findViewById(R.id.keyboard_6);
        mKeyboard7=(TextView)findViewById(R.id.keyboard_7);
        mKeyboard8=(TextView)findViewById(R.id.keyboard_8);
        mKeyboard9=(TextView)findViewById(R.id.keyboard_9);
        mKeyboard0=(TextView)findViewById(R.id.keyboard_0);
        mKeyboardDelete=(RelativeLayout)findViewById(R.id.keyboard_delete);
        mForgetPassword=(TextView)findViewById(R.id.forget_password);

        mClose=findViewById(R.id.dialog_input_password_close);
    }

    private void initViewListener() {
        mKeyboard1.setOnClickListener(mKeyboardClickListener);
        mKeyboard2.setOnClickListener(mKeyboardClickListener);
        mKeyboard3.setOnClickListener(mKeyboardClickListener);
        mKeyboard4.setOnClickListener(mKeyboardClickListener);
        mKeyboard5.setOnClickListener(mKeyboardClickListener);
        mKeyboard6.setOnClickListener(mKeyboardClickListener);
        mKeyboard7.setOnClickListener(mKeyboardClickListener);
        mKeyboard8.setOnClickListener(mKeyboardClickListener);
        mKeyboard9.setOnClickListener(mKeyboardClickListener);
        mKeyboard0.setOnClickListener(mKeyboardClickListener);
        mKeyboardDelete.setOnClickListener(mKeyboardClickListener);
        // Opens RegisterActivity with REG_FORM set to FORM_RPPB in the extras; this dialog is not
        // dismissed here.
        mForgetPassword.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putString("REG_FORM","FORM_RPPB");
            RegisterActivity.startActivity(getContext(),bundle);
        });
        mClose.setOnClickListener(view -> dismiss());

    }

    /**
     * After the presenter step, registers the dots first to sixth, so the list order matches the
     * order in which digits are typed.
     */
    private void process() {
        mPresenter.process();
        mPointsArray.add(mPoint1);
        mPointsArray.add(mPoint2);
        mPointsArray.add(mPoint3);
        mPointsArray.add(mPoint4);
        mPointsArray.add(mPoint5);
        mPointsArray.add(mPoint6);
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    class KeyboardClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.keyboard_1:
                    // Digits beyond the sixth are dropped. The check is on the buffer, so while a
                    // full entry is still held, further digit taps do nothing.
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("1");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_2:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("2");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_3:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("3");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_4:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("4");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_5:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("5");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_6:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("6");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_7:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("7");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_8:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("8");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_9:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("9");
                        passwordPointIncrease();
                    }
                    break;
                case R.id.keyboard_0:
                    if (mPassword.length()<INPUT_MAX_LENGTH) {
                        mPassword.append("0");
                        passwordPointIncrease();
                    }
                    break;
                // Delete clears the whole entry through passwordPointClean, not just the last
                // digit.
                case R.id.keyboard_delete:
                    passwordPointClean();
                    break;
            }
        }
    }

    /**
     * Reveals the dot for the digit just appended. For example, with three digits shown,
     * mCurrentIndex is 3, so the fourth dot becomes visible and the index moves to 4.
     */
    private void passwordPointIncrease() {
        // the last digit completes the input: notify the listener and reset
        if (mCurrentIndex==INPUT_MAX_LENGTH-1) {
            // Shows the sixth dot and moves the index to 6 only while that dot is still hidden, so
            // a repeated call does not count it twice.
            if (mPointsArray.get(mCurrentIndex).getVisibility()!=View.VISIBLE) {
                mPointsArray.get(mCurrentIndex).setVisibility(View.VISIBLE);
                mCurrentIndex++;
            }
            // With a listener, the complete six-character string is delivered and the entry is
            // reset to empty. Without one, all six dots stay visible and later digits are ignored
            // until delete clears them.
            if (mInputCompleteListener!=null) {
                mInputCompleteListener.onInputComplete(mPassword.toString());
                passwordPointClean();
            }
        } else {
            mPointsArray.get(mCurrentIndex).setVisibility(View.VISIBLE);
            mCurrentIndex++;
        }
    }

    /**
     * Removes the last digit and hides its dot, keeping the index and the buffer equal. It returns
     * early on an empty entry, so mCurrentIndex-1 never goes below zero.
     */
    private void passwordPointDecrease() {
        if (mCurrentIndex==INPUT_MIN_LENGTH)return;
        mPointsArray.get(mCurrentIndex-1).setVisibility(View.GONE);
        mPassword.deleteCharAt(mCurrentIndex-1);
        mCurrentIndex--;
    }

    /**
     * Hides every dot and empties the buffer. delete(0, mCurrentIndex) removes everything because
     * the index equals the buffer length. An empty entry returns at once without touching the
     * views.
     */
    public void passwordPointClean() {
        if (mCurrentIndex==INPUT_MIN_LENGTH)return;
        for (View view:mPointsArray) {
            view.setVisibility(View.GONE);
        }
        mPassword.delete(0,mCurrentIndex);
        mCurrentIndex=0;
    }

    /**
     * Replaces any listener set earlier. It must be set before the sixth digit is typed, or that
     * code is never delivered.
     */
    public void setInputCompleteListener(InputCompleteListener mInputCompleteListener) {
        this.mInputCompleteListener = mInputCompleteListener;
    }

    /**
     * Receives the finished code as a string of INPUT_MAX_LENGTH digits.
     */
    public interface InputCompleteListener{
        void onInputComplete(String password);
    }

}
