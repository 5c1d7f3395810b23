/*
 * Shows the user's orders as swipeable tabs with a search box, and connects them to payment events
 * through EventBus. initData gets tab titles and fragments from the presenter and builds the
 * adapter, which initView attaches to the ViewPager and tab strip. The search text is copied into
 * the static SearchKey on every edit. Searching posts an empty SearchOrderEvent, so subscribers
 * must read the query from SearchKey. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy. A paid order closes it, and a WeChat payment result can show a reward
 * dialog.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvodor.view.R;
import com.renvodor.view.eventbus.OrderPaySucceedEvent;
import com.renvodor.view.eventbus.SearchOrderEvent;
import com.renvodor.view.eventbus.WechatPayEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.mvp.contract.UserOrdersActivityContract;
import com.renvodor.view.mvp.presenter.UserOrdersActivityPresenter;
import com.renvodor.view.mvp.view.dialog.RewardSuccessDialog;
import com.renvodor.view.mvp.view.dialog.TipsDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserOrdersActivity extends BaseActivity implements UserOrdersActivityContract.View {

    @BindView(R.id.user_orders_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.user_orders_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.user_orders_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.order_search)
    View mSearch;
    @BindView(R.id.order_search_content)
    EditText mSearchContent;

    private UserOrdersActivityContract.Presenter mPresenter;

    private CommonTabAdapter mTabAdapter;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserOrdersActivity.class);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_user_orders;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new UserOrdersActivityPresenter(this);
        mPresenter.initData();
        // Must run after mPresenter.initData, which is expected to prepare the titles and
        // fragments, and before initView sets the adapter on the pager.
        mTabAdapter = new CommonTabAdapter(getSupportFragmentManager(), mPresenter.getTabTitles(), mPresenter.getTabFragments());
    }

    @Subscribe(priority = 1)
    public void onMessageEvent(WechatPayEvent wechatPayEvent) {
        // Result code 0 counts as success; the dialog shows only when the static
        // TipsDialog.mRewardType is also 1, and any other result is ignored.
        if (wechatPayEvent.getResultCode() == 0) {//    支付成功
            if (TipsDialog.mRewardType == 1) {
                new RewardSuccessDialog(this).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // SHOW_TYPE is the tab index to open, 0 when absent. It is applied on every resume, so
        // coming back to this screen moves the pager back to that tab even if the user swiped
        // elsewhere.
        int showType = getIntent().getIntExtra("SHOW_TYPE", 0);

        mViewPager.setCurrentItem(showType);

    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(mTabAdapter);
        // Keeps one page on each side of the current tab alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        // Filled before the watcher is added, so restoring the saved key does not go through
        // afterTextChanged.
        mSearchContent.setText(SearchKey);
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SearchKey = s.toString();
            }
        });

        // Any editor action, whatever its actionId, starts a search; returning true consumes the
        // event.
        mSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            EventBus.getDefault().post(new SearchOrderEvent());
            KeyboardUtils.hideSoftInput(mSearchContent);
            return true;
        });

        mSearch.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mSearchContent);
            EventBus.getDefault().post(new SearchOrderEvent());
        });

    }

    /**
     * Priority matters only among subscribers to the same event type; any subscriber with a higher
     * priority receives OrderPaySucceedEvent before this screen finishes.
     */
    @Subscribe(priority = 50)
    public void onMessageEvent(OrderPaySucceedEvent orderPaySucceedEvent) {
        finish();
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate and is undone in onDestroy, so subscriptions
        // last for the whole life of the activity.
        EventBus.getDefault().register(this);

    }

    /**
     * Static, so it survives while this screen is away and is shared with whatever reads it on
     * SearchOrderEvent; onDestroy resets it to "".
     */
    public static String SearchKey = "";

    @Override
    protected void onDestroy() {
        // Unregistering before clearing the key stops any event from being delivered while the key
        // is being reset.
        EventBus.getDefault().unregister(this);

        SearchKey = "";

        super.onDestroy();
    }

    /**
     * Presenter messages are dropped; nothing is shown.
     */
    @Override
    public void showMessage(String msg) {

    }
}
