/*
 * Runs a screen of clickable entries on two panels, oneLayout and twoLayout; onFeeDescClick and
 * onFeeBackClick flip which of them is shown. Four entries open other activities, back closes the
 * screen, and logout resets a stored flag, logs out and closes. The fee panel loads a pricing-rule
 * web page built from the user's stored latitude and longitude. The click methods are
 * package-private and are called by the listener classes in this package.
 */
package com.renvodor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvodor.view.shared.LogicSharedPreference;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;

import java.util.Locale;

/**
 * 设置：地址管理、费用说明（计价规则网页）、关于、账户、邮箱，退出登录同程序的设置页
 */
public class ShezhiBaseActivity extends AppCompatActivity {

    WebView feeWebView;
    LinearLayout oneLayout;
    LinearLayout twoLayout;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts on the entry panel with the web panel hidden; null is passed because
        // onFeeBackClick ignores its view, and both layouts must already be assigned by this
        // point.
        onFeeBackClick(null);
    }

    void onBackClick(View view) {
        finish();
    }

    void onAddressClick(View view) {
        startActivity(new Intent(this, AddressMangerActivity_.class));
    }

    void onFeeDescClick(View view) {
        oneLayout.setVisibility(View.GONE);
        twoLayout.setVisibility(View.VISIBLE);
        // Locale.US keeps a dot as the decimal separator in %f on any device locale; for example,
        // a latitude of 31.2 is formatted as 31.200000, with six decimals.
        feeWebView.loadUrl(String.format(Locale.US, "http://cdn.pricing.example/getCalculateRule.html?latitude=%f&longitude=%f",
                Constant.USER_LAT, Constant.USER_LON));
    }

    void onFeeBackClick(View view) {
        twoLayout.setVisibility(View.GONE);
        oneLayout.setVisibility(View.VISIBLE);
    }

    void onAboutClick(View view) {
        startActivity(new Intent(this, GuanyuActivity_.class));
    }

    void onAccountClick(View view) {
        startActivity(new Intent(this, ZhanghuActivity_.class));
    }

    void onEmailClick(View view) {
        startActivity(new Intent(this, YouxiangActivity_.class));
    }

    void onLogoutClick(View view) {
        new LogicSharedPreference(getApplicationContext()).saveAgreementSure(false);
        AccountUtils.loginOut();
        finish();
    }
}
