/*
 * Feedback form page: the user types text, a counter under the input shows how many characters it
 * holds, and the submit button passes the raw text to the presenter. initData creates the
 * presenter that the submit handler in initViewListener calls, and feedbackSuccess closes the page
 * once the presenter reports success.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.FeedbackActivityContract;
import com.renvodor.view.mvp.presenter.FeedbackActivityPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FeedbackActivity extends BaseActivity implements FeedbackActivityContract.View {

    //-------- binded view----------
    @BindView(R.id.feedback_title_bar)          CommonTitleBar          mTitleBar;
    @BindView(R.id.feedback_input)              EditText                mInput;
    /**
     * mTips shows the current character count in the form "n/200".
     */
    @BindView(R.id.feedback_tips)               TextView                mTips;
    @BindView(R.id.feedback_sub)                TextView                mSub;

    //Presenter实例
    private FeedbackActivityContract.Presenter mPresenter;

    /**
     * Activity跳转的静态方法
     *
     * @param context 当前context上下文
     * @param bundle 参数对象载体
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 简单的初始化数据相关
     */
    @Override
    protected void initData() {
        /** data init here*/
        //Presenter实例化
        mPresenter = new FeedbackActivityPresenter(this);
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
        final FeedbackActivity activity = this;//点击事件匿名内部类中包含外部类对象

        // 标题栏事件监听
        mTitleBar.setListener((v, action, extra) -> {
            // Only title bar action 2 finishes the page; other actions are ignored.
            if (action == 2) {
                activity.finish();
            }
        });

        //反馈输入字符的监听监听
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing, pasting and deleting all update the count; for
                // example, 37 characters show "37/200". The 200 is only text here, and this method
                // does not cap the input.
                mTips.setText(String.format("%d/200", s.length()));
            }
        });

        // 提交事件
        mSub.setOnClickListener(v -> {
            // The text is sent untrimmed, so leading and trailing spaces and blank-only input
            // reach the presenter as typed.
            String content = activity.mInput.getText().toString();
            activity.mPresenter.feedback(content);
        });
    }

    @Override
    protected void process() {

    }

    /**
     *  反馈成功，关闭当前页面
     */
    @Override
    public void feedbackSuccess() {
        // Closing on success returns to the page that opened this one.
        finish();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_feedback;
    }

}
