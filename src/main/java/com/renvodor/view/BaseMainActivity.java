/*
 * Hosts the bottom tab bar: onCreate and onDestroy set and clear a shared static flag, and the
 * click handlers go through selectTab to recolour the four tab labels.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.view.utils.ResUtils;

/**
 * 主页面（底部标签）：MainActivity_ 绑定的标签栏控件，isRunning 供推送接收器判断是否转发消息
 */
public class BaseMainActivity extends AppCompatActivity {

    /**
     * 主页面存活期间为 true
     */
    public static boolean isRunning = false;

    RelativeLayout homeLayout;
    FrameLayout contentLayout;
    ImageView orderImage;
    TextView homeText;
    RelativeLayout shopLayout;
    RelativeLayout personLayout;
    ImageView personImage;
    RelativeLayout orderLayout;
    TextView shopText;
    ImageView homeImage;
    TextView orderText;
    TextView personText;
    ImageView shopImage;
    LinearLayout caidanLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the flag already reads false for the rest of
        // teardown.
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Home is the initial tab; call only after the tab TextViews are bound, since selectTab reads
     * them.
     */
    void initViews() {
        selectTab(homeText);
    }

    public void onHomeClick(View view) {
        selectTab(homeText);
    }

    public void onPersonClick(View view) {
        selectTab(personText);
    }

    /**
     * Null labels are skipped, so a layout lacking one tab text still works; the selected label
     * gets pre_orange and every other non-null label gets low_black.
     */
    private void selectTab(TextView selected) {
        for (TextView tab : new TextView[]{homeText, orderText, shopText, personText}) {
            if (tab != null) {
                tab.setTextColor(ResUtils.getColor(tab == selected ? R.color.pre_orange : R.color.low_black));
            }
        }
    }
}
