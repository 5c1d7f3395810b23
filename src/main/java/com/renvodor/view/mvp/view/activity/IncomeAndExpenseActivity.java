/*
 * Shows a paged list of income or expense records, chosen by the IOE extra, for a period picked
 * from a popup menu in the title bar. process asks the presenter for the first page with the day
 * period. The presenter answers through getIOInfoComplete, which rebuilds the single sum header
 * and replaces the list, while scrolling to the end requests more pages through getMoreData.
 * Choosing a menu item updates mDays and mMouths, retitles the screen and reloads. A backdrop
 * layout darkens behind the popup and closes it when tapped.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.UserIOListInfo;
import com.renvodor.view.bean.model.IncomAndEXpenseModel;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.IncomeAndExpenseAdapter;
import com.renvodor.view.mvp.contract.IncomeAndExpenseActivityContract;
import com.renvodor.view.mvp.presenter.IncomeAndExpenseActivityPresenter;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 收入&支出日志查看类
 */

public class IncomeAndExpenseActivity extends BaseActivity implements IncomeAndExpenseActivityContract.View {

    @BindView(R.id.income_expense_title_bar)
    CommonTitleBar mTittleBar;
    @BindView(R.id.docker_layout)
    RelativeLayout mDockerLayout;
    @BindView(R.id.title_bar_center_custom_view)
    LinearLayout mCenterCustomView;
    @BindView(R.id.popup_dialog)
    LinearLayout mPopupDialog;
    @BindView(R.id.popup_tv)
    TextView mTitle;
    @BindView(R.id.menu_item_1)
    TextView mDaysItem;
    @BindView(R.id.menu_item_2)
    TextView mWeekItem;
    @BindView(R.id.menu_item_3)
    TextView mMouthItem;
    @BindView(R.id.income_and_expense_rcy)
    RecyclerView mIncomeAndExpenseRcy;

    /**
     * 0 for income, 1 for expense; initView sets the menu texts only for these two values, so any
     * other value keeps the layout's texts.
     */
    private int mType;
    /**
     * Period sent with each getIOInfo call as mDays/mMouths: day is 1/0, week 7/0, month 0/1;
     * these initial values select the day.
     */
    private int mDays = 1;
    private int mMouths = 0;

    private IncomeAndExpenseActivityContract.Presenter mPresenter;
    private IncomeAndExpenseAdapter mAdapter;
    private CenterCustomViewItemClickListener mClickListener;
    private AlphaAnimation mStartAnimation;
    private AlphaAnimation mEndAnimation;

    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, IncomeAndExpenseActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_income_and_expense;
    }

    @Override
    protected void initExtraData(Intent getExtras) {
        // A missing key yields 0, so the screen defaults to income.
        mType = getExtras.getExtras().getInt("IOE", 0);
    }

    @Override
    protected void initData() {
        mPresenter = new IncomeAndExpenseActivityPresenter(this);
        mPresenter.initData();
        mAdapter = new IncomeAndExpenseAdapter(new ArrayList<>());
        mClickListener = new CenterCustomViewItemClickListener();
        // The fade animations must exist before the popup is first shown or hidden.
        initAnimation();
    }

    @Override
    protected void initView() {
        if (mType == 0) {
            mTitle.setText(R.string.income_tip);
            mDaysItem.setText(R.string.income_tip);
            mWeekItem.setText(R.string.week_incom);
            mMouthItem.setText(R.string.mouth_incom);
        }
        if (mType == 1) {
            mTitle.setText(R.string.expenditure_tip);
            mDaysItem.setText(R.string.expenditure_tip);
            mWeekItem.setText(R.string.week_expenditure);
            mMouthItem.setText(R.string.mouth_expenditure);
        }
        // Relies on mAdapter and mPresenter from initData, so initData must have run before this
        // method.
        mIncomeAndExpenseRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mIncomeAndExpenseRcy);
        mIncomeAndExpenseRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        mIncomeAndExpenseRcy.addItemDecoration(mPresenter.getRcyDecoration());
    }

    @Override
    protected void initViewListener() {
        mTittleBar.setListener((view, action, extra) -> {
            // 2: left button
            if (action == 2) finish();
        });

        // Any visibility other than GONE counts as shown, so each tap toggles the popup between
        // open and closed.
        mCenterCustomView.setOnClickListener(view -> {
            if (mPopupDialog.getVisibility() == View.GONE)
                showPopupDialog();
            else
                hindPopupDialog();
        });

        // Tapping the backdrop only closes the popup; it never opens it.
        mDockerLayout.setOnClickListener(view -> {
            if (mPopupDialog.getVisibility() == View.VISIBLE)
                hindPopupDialog();
        });

        mDaysItem.setOnClickListener(mClickListener);
        mWeekItem.setOnClickListener(mClickListener);
        mMouthItem.setOnClickListener(mClickListener);

        // Reaching the end of the list asks the presenter for the next page, answered by
        // getMoreDataComplete or getMoreDataFailed.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData(), mIncomeAndExpenseRcy);
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The first load uses the initial period, mDays 1 and mMouths 0.
        mPresenter.getIOInfo(mType, mDays, mMouths);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void getIOInfoComplete(IncomAndEXpenseModel info) {
        // A new header is inflated for each result, and any earlier one is removed below before
        // adding, so exactly one sum header shows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_header_incom_or_expense, null, false);
        TextView headTv = headerView.findViewById(R.id.io_header_title);
        TextView headmoneyTv = headerView.findViewById(R.id.io_header_content);
        if (mType == 0) {
            headTv.setText(R.string.income_sum);
            // The sign is prefixed to the sum as given; a sum of 35 shows +35 for income and -35
            // for any other type.
            headmoneyTv.setText(String.format("+%s", info.getSum()));
        } else {
            headTv.setText(R.string.expense_sum);
            headmoneyTv.setText(String.format("-%s", info.getSum()));
        }
        if (mAdapter.getHeaderViewsCount() > 0)
            mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headerView);
        // setNewData replaces rather than appends, so changing the period discards pages loaded
        // earlier.
        mAdapter.setNewData(info.getList());
        // The backdrop keeps taking clicks only while the popup is shown.
        mDockerLayout.setClickable(mPopupDialog.getVisibility() == View.VISIBLE);
    }

    @Override
    public void getMoreDataComplete(List<UserIOListInfo.DataBean> info) {
        // An empty page marks the end of the list so no further pages are requested; a non-empty
        // one is appended and loading stays open.
        if (info.size() > 0) {
            mAdapter.addData(info);
            mAdapter.loadMoreComplete();
        } else
            mAdapter.loadMoreEnd();
    }

    @Override
    public void getMoreDataFailed() {
        // Puts the adapter's load-more footer into its failed state for the page that could not be
        // fetched.
        mAdapter.loadMoreFail();
    }

    private void initAnimation() {
        // Fade-in for opening: 200 ms from transparent to opaque, darkening the backdrop as it
        // starts.
        mStartAnimation = new AlphaAnimation(0.0f, 1.0f);
        mStartAnimation.setDuration(200);
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mDockerLayout.setBackgroundColor(ResUtils.getColor(R.color.black_translate));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-out for closing: 300 ms from opaque to transparent, restoring the see-through
        // backdrop as it starts.
        mEndAnimation = new AlphaAnimation(1.0f, 0.0f);
        mEndAnimation.setDuration(300);
        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mDockerLayout.setBackgroundColor(ResUtils.getColor(R.color.translate));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 显示
     */
    private void showPopupDialog() {
        // Visibility is set before the animation starts so the fade-in plays on a shown view; the
        // backdrop then takes clicks so a tap outside closes the popup.
        mPopupDialog.setVisibility(View.VISIBLE);
        mPopupDialog.setAnimation(mStartAnimation);
        mStartAnimation.start();
        mDockerLayout.setClickable(true);
    }

    /**
     * 隐藏
     */
    private void hindPopupDialog() {
        // The backdrop stops handling clicks here, matching the hidden popup.
        mPopupDialog.setAnimation(mEndAnimation);
        mEndAnimation.start();
        mPopupDialog.setVisibility(View.GONE);
        mDockerLayout.setClickable(false);
    }


    class CenterCustomViewItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StringBuilder sb = new StringBuilder();
            // For example, tapping menu_item_2 with mType 0 sets mDays 7 and mMouths 0, builds the
            // title 本周收入, hides the popup and requests getIOInfo(0, 7, 0).
            switch (v.getId()) {
                case R.id.menu_item_1:
                    mDays = 1;
                    mMouths = 0;
                    sb.append("本日");
                    break;
                case R.id.menu_item_2:
                    mDays = 7;
                    mMouths = 0;
                    sb.append("本周");
                    break;
                case R.id.menu_item_3:
                    mDays = 0;
                    mMouths = 1;
                    sb.append("本月");
                    break;
                // Other ids leave the period unchanged, and the title then holds only the income
                // or expense word.
                default:
                    break;
            }
            // Any non-zero type is named as expense here, matching the header in
            // getIOInfoComplete.
            sb.append(mType == 0 ? "收入" : "支出");
            mTitle.setText(sb.toString());
            hindPopupDialog();
            mPresenter.getIOInfo(mType, mDays, mMouths);
        }
    }
}
