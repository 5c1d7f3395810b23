/*
 * Shows one month's bill entries in a list under a header that holds the month, income and expense
 * totals, an order count and three filter tabs. A load is requested from the presenter with a
 * "year-month-00 00:00:00" string in three cases: in process(), on pull-to-refresh, and when a
 * month is picked in the picker dialog. The presenter answers through setData, which rebuilds
 * mData as the unfiltered rows. It then hands the adapter a filtered copy for the selected tab.
 * The header views live inside a ViewStub, so they can only be looked up after that stub is
 * inflated.
 */
package com.renvodor.view.func.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeMonth;
import com.renvodor.view.func.bill.detils.BillDetilsActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.BillContract;
import com.renvodor.view.mvp.presenter.BillPresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.common.collect.Collections2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public class BillActivity extends BaseActivity implements View.OnClickListener, BillContract.View {
    @BindView(R.id.billing_bar)
    CommonTitleBar mBillingbar;
    @BindView(R.id.billing_title)
    ViewStub mBillingtitle;
    @BindView(R.id.billing_swipe)
    SwipeRefreshLayout mBillingswipe;
    @BindView(R.id.billing_list)
    RecyclerView mBillinglist;

    TextView mMonth;
    TextView mDsc;
    TextView mNum;
    CommonTabLayout mTab;

    /**
     * Created in the field initializer; it only gets its callback target when initData calls
     * setView.
     */
    private BillContract.Presenter mPresenter = getBillPresenter();
    BillAdapter mAdapter = new BillAdapter();
    /**
     * Unfiltered rows from the latest setData, two per income record; the adapter never holds this
     * list itself.
     */
    private ArrayList<IncomeMonth.ShowIncomesBean> mData = new ArrayList<>();

    protected BillContract.Presenter getBillPresenter(){
        BillPresenter presenter = new BillPresenter();
        return presenter;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BillActivity.class));
    }

    @Override
    protected void initData() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // Must come before findTitleAndSet, because the month, totals and tab views exist only in
        // the stub's layout; before inflation findViewById would return null for them.
        mBillingtitle.inflate();
        findTitleAndSet();

        mBillinglist.setAdapter(mAdapter);
        // Reads the row from the adapter's own data, so the position matches the currently
        // filtered list rather than mData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IncomeMonth.ShowIncomesBean object = (IncomeMonth.ShowIncomesBean) mAdapter.getData().get(position);
            BillDetilsActivity.startActivity(this, object.getType(), object.getDate(), object.getDateDesc(), object.getNum());
        });
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mBillinglist);

        // The title bar's left button closes the screen.
        mBillingbar.getLeftImageButton().setOnClickListener((view1) ->  {
            finish();
        });
    }

    private void findTitleAndSet() {
        mMonth = (TextView) findViewById(R.id.billing_details_month);
        mDsc = (TextView) findViewById(R.id.billing_details_dsc);
        mNum = (TextView) findViewById(R.id.billing_details_num);
        mTab = (CommonTabLayout) findViewById(R.id.billing_details_tab);

        ArrayList<CustomTabEntity> tabTitles = new ArrayList<CustomTabEntity>();
        // Tab order matters: upViewData treats position 0 as all rows, 1 (income) as type 0 and 2
        // (expense) as type 1.
        tabTitles.add(new CustomOnlyTextTabEntity(){ @Override public String getTabTitle() {return "全部";}});
        tabTitles.add(new CustomOnlyTextTabEntity(){ @Override public String getTabTitle() {return "收入";}});
        tabTitles.add(new CustomOnlyTextTabEntity(){ @Override public String getTabTitle() {return "支出";}});
        mTab.setTabData(tabTitles);
        // Tapping the month area opens the year/month picker through onClick.
        findViewById(R.id.billing_details_month_space).setOnClickListener(this);
        // Seeds the month label with the current month, which the refresh listener later reuses as
        // its query prefix.
        mMonth.setText(getTimeShow("%s-%02d"));
        mTab.setOnTabSelectListener(getSelectTab());
    }

    /**
     * Fills the format with the year as a string, then the month as an int; Calendar.MONTH is
     * zero-based, so index 2 becomes 3 and "%02d" renders it as 03.
     */
    private String getTimeShow(String format){
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(calendar.YEAR));
        int monthInt = calendar.get(calendar.MONTH);
        int month = monthInt + 1;
        return String.format(format, year, month);
    }

    private OnTabSelectListener getSelectTab(){
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                upViewData(position);
            }
            @Override
            public void onTabReselect(int position) { }
        };
    }

    /**
     * Every branch drops rows whose price is 0. Position 0 keeps both types, 1 keeps type 0 and 2
     * keeps type 1. Any other position leaves the adapter unchanged.
     */
    private void upViewData(int position) {
        if (position == 0) {
            // Guava's filter returns a live view over mData, so it is copied into a new list;
            // otherwise a later mData.clear() in setData would empty what the adapter shows.
            Collection<IncomeMonth.ShowIncomesBean> filtered = Collections2.filter(mData, list -> list.getPrice() != 0);
            ArrayList<IncomeMonth.ShowIncomesBean> arrayList = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean item : filtered) {
                arrayList.add(item);
            }
            mAdapter.setNewData(arrayList);
        } else if (position == 1) {
            Collection<IncomeMonth.ShowIncomesBean> filtered = Collections2.filter(mData, list-> list.getType() == 0 && list.getPrice() != 0);
            ArrayList<IncomeMonth.ShowIncomesBean> arrayList = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean item : filtered) {
                arrayList.add(item);
            }
            mAdapter.setNewData(arrayList);
        } else if (position == 2) {
            Collection<IncomeMonth.ShowIncomesBean> filtered = Collections2.filter(mData, list-> list.getType() == 1 && list.getPrice() != 0);
            ArrayList<IncomeMonth.ShowIncomesBean> arrayList = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean item : filtered) {
                arrayList.add(item);
            }
            mAdapter.setNewData(arrayList);
        }
    }

    @Override
    protected void initViewListener() {
        mBillingswipe.setOnRefreshListener(() -> {
            // Appends to the displayed "year-month" text to rebuild the same query string that
            // process and the picker send.
            mPresenter.loadData(mMonth.getText()+ "-00 00:00:00");
        });
    }

    @Override
    protected void process() {
        // Initial load for the current month, in the same "-00 00:00:00" form the picker produces.
        mPresenter.loadData(getTimeShow("%s-%02d-00 00:00:00"));
    }

    @Override
    public void loadStart() { }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billing_details_month_space:
                showDataSelect();
                break;
        }
    }

    private OptionsPickerView<Object> dialog;
    private void showDataSelect() {
        // select[0] is the chosen year and select[1] the month string from the lists built below.
        dialog = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            Object[] select = dialog.getSelect(options1, options2, options3);
            // The month string is parsed to an int so "%02d" can pad it, e.g. "3" becomes "03".
            String title = String.format("%s-%02d-00 00:00:00", select[0], Integer.valueOf((String) select[1]));
            String tabTitle = String.format("%s-%02d", select[0], Integer.valueOf((String) select[1]));
            mMonth.setText(tabTitle);
            mPresenter.loadData(title);
            // Resets to the "all" tab; setData reads getCurrentTab, so the reply for the new month
            // is filtered for that tab.
            mTab.setCurrentTab(0);
        }).setLayoutRes(R.layout.pickview_common_view,(View v) -> {
            TextView title = (TextView) v.findViewById(R.id.pick_view_title);
            title.setText("选择日期");
            TextView determine =  (TextView) v.findViewById(R.id.pick_view_determine);
            ImageView cancel = (ImageView) v.findViewById(R.id.pick_view_cancel);
            // The confirm button pushes the current selection to the callback above through
            // returnData, then closes the dialog.
            determine.setOnClickListener(click-> {
                dialog.returnData();
                dialog.dismiss();
            });
            cancel.setOnClickListener(click-> {
                dialog.dismiss();
            });
        }).build();

        // Years in the first column, the last three months grouped by year in the second
        ArrayList<Object> optionsItems = new ArrayList<>();
        ArrayList options2List = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        {
            ArrayList month = new ArrayList<String>();
            // Walks back three months from now, starting a new year entry and month sublist
            // whenever the year changes. With the current month at February this gives years [Y,
            // Y-1] and months [[2, 1], [12]]. The first pass always starts a sublist, so the
            // initial month list is never filled.
            for (int i = 0; i < 3;i++ ) {
                String newMonth = String.valueOf(calendar.get(calendar.MONTH) + 1);
                String newYear = String.valueOf(calendar.get(calendar.YEAR));
                if (!optionsItems.contains(newYear)) {
                    optionsItems.add(newYear);
                    month = new ArrayList<String>();
                    options2List.add(month);
                }
                month.add(newMonth);
                // Calendar.add rolls the year back when going below January.
                calendar.add(calendar.MONTH, -1);
            }
        }
        dialog.setPicker(optionsItems, options2List);
        dialog.show();
    }

    @Override
    public void setData(IncomeMonth itemData) {
        // Replaces all rows on each reply; every income record becomes two display rows, from
        // toShow(0) and toShow(1).
        mData.clear();
        for (IncomeMonth.IncomesBean item : itemData.getIncomes()) {
            mData.add(item.toShow(0));
            mData.add(item.toShow(1));
        }
        // Reapplies the filter of whichever tab is selected, so a refresh keeps the user's tab.
        upViewData(mTab.getCurrentTab());
        mBillingswipe.setRefreshing(false);
        // The header totals come straight from the reply, not from the filtered rows.
        mDsc.setText(String.format("收入￥%s  支出￥%s", itemData.getTotalIncome(), itemData.getTotalExpense()));
        mNum.setText(String.format("总计%d单", itemData.getTotalNum()));
    }

    @Override
    public void loadingOver() {
        // Stops the pull-to-refresh spinner when a load ends without going through setData.
        mBillingswipe.setRefreshing(false);
    }

    /**
     * Tab entity without icons; each tab is an anonymous subclass that overrides only the title.
     */
    private class CustomOnlyTextTabEntity implements CustomTabEntity {
        @Override public String getTabTitle() { return null; }
        @Override public int getTabSelectedIcon() { return 0; }
        @Override public int getTabUnselectedIcon() { return 0; }
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initExtraData(Intent intent) {
    }
}
