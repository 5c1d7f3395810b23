/*
 * Collects a merchant application and posts it. The city arrives through an EventBus event after
 * the choose-city page, and onSubmitClick validates the form, builds a MerchantPostParam and
 * closes the screen on a 200 reply. The view fields must be set before any handler runs.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvodor.view.bean.param.MerchantPostParam;
import com.renvodor.view.eventbus.CityChooseEvent;
import com.renvodor.view.mvp.model.MerchantPostModel;
import com.renvodor.view.mvp.view.activity.CityChooseActivity;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.RegexHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家入驻: 姓名、电话、邮箱、城市, 经程序的开店申请接口提交
 */
public class RuzhuBaseActivity extends AppCompatActivity {

    EditText nameText;
    EditText telText;
    EditText emailText;
    TextView chooseCityText;
    Button submitButton;
    /**
     * Set only by onMessageEvent; it stays null until a city is chosen, and that blocks submit.
     */
    private String city;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(CityChooseEvent event) {
        // Events without a section or its t item are ignored, and the previous city is kept.
        if (event.getCitySection() != null && event.getCitySection().t != null) {
            city = event.getCitySection().t.getName();
            chooseCityText.setText(city);
        }
    }

    void onChooseCityClick(View view) {
        CityChooseActivity.startActivity(this, new Bundle());
    }

    void onSubmitClick(View view) {
        String name = nameText.getText().toString().trim();
        String tel = telText.getText().toString().trim();
        // The empty checks run before the phone check, so a blank form shows the general message
        // first.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(emailText.getText().toString().trim()) || TextUtils.isEmpty(city)) {
            ResUtils.showToast("请检查输入的信息");
            return;
        }
        if (!RegexHelper.isMobileNumber(tel)) {
            ResUtils.showToast("请输入正确的手机号");
            return;
        }
        MerchantPostParam param = new MerchantPostParam();
        param.setShopName(name);
        param.setLeaderName(name);
        param.setMobile(tel);
        param.setProvince(city);
        param.setCity(city);
        param.setAddress(city);
        // Success needs code "200". Any other code shows the server message and keeps the screen
        // open, and a network error shows the formatted failure text.
        new MerchantPostModel().subParam(param).subscribe(res -> {
            ResUtils.showToast("200".equals(res.getCode()) ? "提交成功" : res.getMessage());
            if ("200".equals(res.getCode())) {
                finish();
            }
        }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "申请开店")));
    }

    void onBackClick(View view) {
        finish();
    }
}
