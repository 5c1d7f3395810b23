/*
 * Password reset page: the user enters a phone number, asks for an SMS code, then submits number,
 * code and new password to the presenter. The send-code button checks the phone format, then stays
 * disabled while a 60-second CountDownTimer shows the remaining seconds, and only the timer's
 * onFinish enables it again. Submitting shows a loading animation that onRequestComplete cancels,
 * onPasswordComplete closes the page, and onDestroy cancels the timer.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ForgetActivityContrcat;
import com.renvodor.view.mvp.presenter.ForgetActivityPresent;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

public class ForgetActivity extends BaseActivity implements ForgetActivityContrcat.View{


    //---------------binded view start-------------
    @BindView(R.id.forget_title_bar)                    CommonTitleBar          mTitleBar;
    @BindView(R.id.forget_account_edt)                  EditText                mTelEdt;
    @BindView(R.id.forget_verification_code_edt)        EditText                mSendSMSEdt;
    @BindView(R.id.new_password_edt)                    EditText                mPasswordEdt;
    @BindView(R.id.forget_account_next)                 TextView                mNextBtn;
    @BindView(R.id.get_verification_code)               TextView                mSendSMS;
    /**
     * This button only closes the page.
     */
    @BindView(R.id.forget_account_exist)                TextView                mExistBtn;
    // ---------------binded view end-------------


    //---------Presenter参数Contract.Presenter-------
    private ForgetActivityContrcat.Presenter         mPresenter;
    //---------倒计时获取验证码按钮变灰(计时器的实现)-------
    private CountDownTimer              mTimer;





    /**
     * 初始化业务数据等相关
     */
    @Override
    protected void initData() {
        /** data init here */
        //初始化：Contract.Presenter
        mPresenter=new ForgetActivityPresent(this);

        //初始化：
        mPresenter.initData();

        /**
         * 计时器初始化
         * @parma 1 : 总计时时长
         * @param 2 : 计时间隔
         */
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            /**
             * tick定时器计时回调，每上1000执行一次
             * */
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is shown in whole seconds by integer division; for example, 59400
                // ms left shows 59.
                mSendSMS.setText(MessageFormat.format("{0}秒后可重新获取", millisUntilFinished / 1000));
            }
            /**
             * 结束回调
             * */
            @Override
            public void onFinish() {
                // In this class, only this callback re-enables the button, so after a send it
                // stays disabled for the full countdown.
                mSendSMS.setEnabled(true);
                mSendSMS.setText(ResUtils.getString(R.string.get_verification_code));
                // Restores the darker grey of the active button, replacing the lighter 0xFF999999
                // set when the countdown began.
                mSendSMS.setTextColor(0xFF666666);
            }
        };
    }

    /**
     * 初始化外部Intent携带数据
     *
     * @param intent
     */
    @Override
    protected void initExtraData(Intent intent) {

    }

    /**
     * 设置界面布局 和 数据对应Binding
     */
    @Override
    protected void initView() {

    }

    /**
     * 事件监听setListen等相关
     */
    @Override
    protected void initViewListener() {

        //final变量指向当前ForgetActivity对象，供下方lambda使用
        final ForgetActivity mActivity =this;

        //标题栏监听
        mTitleBar.setListener((v, action, extra) -> {
            // Only title bar action 2 finishes the page; other actions are ignored.
            if (action == 2) {
                mActivity.finish();
            }
        });

        //修改密码
        mNextBtn.setOnClickListener(v -> {
            // The animation starts before the inputs are read and stays until onRequestComplete.
            // All three values are trimmed, so surrounding spaces are never sent.
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(mActivity);
            //获取输入手机号、提交密码、验证码 三个参数
            String tel = mActivity.mTelEdt.getText().toString().trim();
            String newPassword = mActivity.mPasswordEdt.getText().toString().trim();
            String checkNum = mActivity.mSendSMSEdt.getText().toString().trim();
            // 三个参数提交给presenter处理
            mPresenter.resetPassword(tel, newPassword, checkNum);
        });

        //发送短信
        mSendSMS.setOnClickListener(v -> {
            //判断手机号部分是否符合手机格式
            if (RegexUtils.isMobileSimple(mActivity.mTelEdt.getText().toString().trim())) {
                //发送短信
                mActivity.mSendSMS.setEnabled(false);
                //presenter发送短信
                String tel = mActivity.mTelEdt.getText().toString().trim();
                // The number check above runs on the trimmed text, the same value that is sent.
                mPresenter.sendSMS(tel, "10");
                // The timer starts right after the request is handed off, whatever its outcome,
                // and the lighter grey marks the countdown state until onFinish.
                mTimer.start();
                mSendSMS.setTextColor(0xFF999999);
            } else {
                // A number failing RegexUtils.isMobileSimple leaves the button enabled and only
                // shows a toast.
                mActivity.showMessage("请输入正确的手机号");
            }
        });

        //登录按钮：关闭activity页面
        mExistBtn.setOnClickListener(v -> mActivity.finish());

    }

    @Override
    protected void process() {
        // Further start-up work is left to the presenter.
        mPresenter.process();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching views after the page is
        // gone. The null check covers a destroy that happens before initData created the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     *
     * 请求完成回调，取消加载动画
     */
    @Override
    public void onRequestComplete() {
        // Cancels the loading animation started by the submit button.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    /**
     *
     * 修改密码请求成功回调，关闭页面
     */
    @Override
    public void onPasswordComplete() {
        // Closing on success returns to the page that opened this one.
        finish();
    }

    /**
     *
     * 弹窗显示以方便toast
     * @param msg : 信息内容
     */
    @Override
    public void showMessage(String msg) {
        // Also used by the send-code handler for its phone-format warning.
        ResUtils.showToast(msg);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_forget_password;
    }

    /**
     *
     * 启动ForgetActivity的静态方法
     *
     * @param context: 当前上下文context
     * @param bundle: 参数包对象
     */
    public static void startActivity(Context context, Bundle bundle){
        //获得 ForgetActivity Intent
        Intent intent=new Intent(context,ForgetActivity.class);

        //将参数包放入intent中
        intent.putExtras(bundle);

        //context发起跳转执行
        context.startActivity(intent);
    }

}
