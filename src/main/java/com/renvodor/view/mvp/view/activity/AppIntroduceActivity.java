/*
 * Shows a three-page swipe guide for the first launch and starts location as soon as the pages are
 * built. The button on the third page stores IS_FIRST_LAUNCH as false in shared preferences, opens
 * HomeActivity and finishes this page, so the guide does not stay in the back stack.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvodor.view.R;
import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次使用用户功能引导页面Activity
 */

public class AppIntroduceActivity extends BaseActivity {

    BGABanner mBanner;
    private ImageView mGotoHomeBtn;
    

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppIntroduceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected int getPageLayoutID() {
        return R.layout.activity_introduce;
    }

    protected void initExtraData(Intent intent) {

    }

    protected void initView() {
        mBanner = (BGABanner) findViewById(R.id.banner_guide);
        List<View> views = new ArrayList<>();
        views.add(View.inflate(this, R.layout.layout_guide_one, null));
        views.add(View.inflate(this, R.layout.layout_guide_two, null));
        views.add(View.inflate(this, R.layout.layout_guide_three, null));
        mBanner.setData(views);
        // The button sits inside the third inflated page, so it is looked up in views.get(2) and
        // not in the activity layout. If the pages are reordered, this index must change with
        // them.
        mGotoHomeBtn = views.get(2).findViewById(R.id.goto_home_btn);
        //启动定位
        BaseApplication.getInstance().startLocation();
    }

    protected void initData() {

    }

    protected void initViewListener() {
        // mGotoHomeBtn is only set in initView, so this method needs initView to have run first or
        // it throws on null.
        mGotoHomeBtn.setOnClickListener(v -> {
            //设置已经启动过应用
            SharedPreferencesHelper.put(this, "IS_FIRST_LAUNCH", false);
            HomeActivity.startActivity(this, new Bundle());
            finish();
        });
    }

    protected void process() {

    }

}
