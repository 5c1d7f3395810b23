/*
 * Switches between a call panel and a feedback panel by visibility. The submit button sends the
 * trimmed text through a FeedbackActivityPresenter, which calls feedbackSuccess back when it is
 * done.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvodor.view.mvp.contract.FeedbackActivityContract;
import com.renvodor.view.mvp.presenter.FeedbackActivityPresenter;
import com.renvodor.view.utils.Tools.DeviceUtils;

/**
 * 服务中心: 客服电话面板和意见反馈面板; 反馈经程序的意见接口提交
 */
public class ServiceCenterBaseActivity extends AppCompatActivity implements FeedbackActivityContract.View {

    LinearLayout serviceOneLayout;
    LinearLayout serviceTwoLayout;
    EditText telText;
    EditText contentText;
    Button submitButton;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Wired here, after onCreate, so submitButton and contentText must already be bound at
        // this point.
        super.onPostCreate(savedInstanceState);
        FeedbackActivityPresenter presenter = new FeedbackActivityPresenter(this);
        submitButton.setOnClickListener(v -> presenter.feedback(contentText.getText().toString().trim()));
    }

    @Override
    public void feedbackSuccess() {
        contentText.setText("");
        // Passing null is fine because onFeedbackBackClick never reads its view.
        onFeedbackBackClick(null);
    }

    void onCallClick(View view) {
        DeviceUtils.callMobile(this, getString(R.string.custom_mobile_hint));
    }

    void onFeedbackClick(View view) {
        // Each switch hides one panel and shows the other.
        serviceOneLayout.setVisibility(View.GONE);
        serviceTwoLayout.setVisibility(View.VISIBLE);
    }

    void onFeedbackBackClick(View view) {
        serviceTwoLayout.setVisibility(View.GONE);
        serviceOneLayout.setVisibility(View.VISIBLE);
    }

    void onBackClick(View view) {
        finish();
    }
}
