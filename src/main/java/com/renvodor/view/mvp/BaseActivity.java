/*
 * Base class for pages that follow a fixed setup order: onCreate registers the activity with
 * ActivityManager and its account listener with EventBus, then calls layout, intent extras, data,
 * view binding, views, listeners and process in that order. onDestroy undoes both registrations.
 * When an AccountInvalidEvent arrives, each live page finishes itself, either through the nested
 * listener or through its own EventBus subscription.
 */
package com.renvodor.view.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.renvodor.view.eventbus.AccountInvalidEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <b>功能描述：</b>Activity基类 <br>
 */

public abstract class BaseActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * Static, so it is shared by all subclasses and reflects whichever page last resumed or
     * paused.
     */
    public static boolean isForeground;
    private final AccountInvalidListener mAccountInvalidListener = new AccountInvalidListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.addActivity(this);
        // Registration happens before the layout and hooks run, so an account-invalid event is
        // handled from the start.
        EventBus.getDefault().register(mAccountInvalidListener);

        setContentView(getPageLayoutID());
        initExtraData(getIntent());
        initData();
        // Binding comes after initData and before initView, so initData cannot use
        // ButterKnife-bound fields, while initView and later hooks can.
        ButterKnife.bind(this);
        initView();
        initViewListener();
        process();

    }


    protected abstract int getPageLayoutID();

    protected abstract void initExtraData(Intent getIntent);

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initViewListener();

    protected abstract void process();

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }


    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        EventBus.getDefault().unregister(mAccountInvalidListener);
        super.onDestroy();
    }




    @BusUtils.Subscribe(priority = 100)
    public void onMessageEvent(AccountInvalidEvent event) {
        finish();
    }


    public boolean isForeground() {
        return isForeground;
    }

    /**
     * AccountInterceptor posts AccountInvalidEvent on EventBus: this hands it to onMessageEvent.
     * A page that registers itself on EventBus (HomeActivity) gets the event there directly.
     */
    public static class AccountInvalidListener {
        private final BaseActivity mActivity;

        AccountInvalidListener(BaseActivity activity) {
            mActivity = activity;
        }

        @Subscribe(priority = 100)
        public void onAccountInvalid(AccountInvalidEvent event) {
            // Forwards only when the activity is not an EventBus subscriber itself, so a page that
            // registers directly does not get finish called twice.
            if (!EventBus.getDefault().isRegistered(mActivity)) {
                mActivity.onMessageEvent(event);
            }
        }
    }




}
