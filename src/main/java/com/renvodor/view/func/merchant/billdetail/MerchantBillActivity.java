/*
 * Shows a month of merchant bill entries in one list, filtered by three tabs: all, income and
 * expense. A month picker offers the current month and the two before it. initExtraData reads the
 * title, type and id and builds the presenter from type and id. process loads the current month as
 * "year-MM", pull-to-refresh reloads the month shown in the header, and a picker choice reloads
 * the chosen month and switches back to the first tab. setData converts each entry into a row and
 * stores it in mData, then upViewData copies the rows that pass the current tab's filter into the
 * adapter; switching tabs filters again without reloading.
 */
package com.renvodor.view.func.merchant.billdetail;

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
import com.renvodor.view.bean.info.MerchantOpenIcomsInfo;
import com.renvodor.view.func.bill.BillAdapter;
import com.renvodor.view.func.merchant.billdetail.detils.MerchantBillDetilsActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.MerchantBillContract;
import com.renvodor.view.mvp.presenter.MerchantBillPresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.common.collect.Collections2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class MerchantBillActivity extends BaseActivity implements View.OnClickListener, MerchantBillContract.View {

    /**
     * Kept in a field so the picker's own callbacks can read the selection from it and dismiss it.
     */
    private OptionsPickerView<Object> dialog; //日期选择器

    @BindView(R.id.billing_list)
    RecyclerView mBillinglist;
    @BindView(R.id.billing_swipe)
    SwipeRefreshLayout mBillingswipe;
    @BindView(R.id.billing_title)
    ViewStub mBillingtitle;
    BillAdapter mAdapter = new BillAdapter();
    @BindView(R.id.billing_bar)
    CommonTitleBar mBillingbar;
    String mTitle = "";
    /**
     * Type and id are passed both to the presenter and to the detail screen opened from a row.
     */
    int mType = 0;

    int mId = 0;

    TextView mMonth;
    TextView mDsc;
    CommonTabLayout mTab;
    /**
     * Holds every row of the loaded month; the adapter only ever receives filtered copies.
     */
    private ArrayList<IncomeMonth.ShowIncomesBean> mData = new ArrayList<>();
    private MerchantBillContract.Presenter mPresenter;

    /**
     * Called from initExtraData after mType and mId are read, so the presenter is built with the
     * values from the Intent.
     */
    protected MerchantBillContract.Presenter getBillPresenter() {
        return new MerchantBillPresenter(mType,mId);
    }

    public static void startActivity(BaseActivity activity, String title, int type, int id) {
        Intent intent = new Intent(activity, MerchantBillActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    @Override
    protected void initExtraData(Intent intent) {
        mTitle = intent.getStringExtra("title");
        mType = intent.getIntExtra("type", 0);
        mId = intent.getIntExtra("id", 0);
        // The presenter only exists from here on; initData's setView call relies on it being
        // non-null.
        mPresenter = getBillPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        mBillingtitle.inflate();
        findTitleAndSet();

        mBillinglist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IncomeMonth.ShowIncomesBean item = mAdapter.getData().get(position);
            // The last argument is 0 for rows of type 1 and 1 for the others. setData gives type 1
            // to entries whose source is 0, so such an entry opens the detail screen with 0.
            MerchantBillDetilsActivity.startActivity(this, mType, item.getDate(), item.getDateDesc(), mId, 1 == item.getType() ? 0 : 1);
        });
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mBillinglist);
        // The empty placeholder stays switched off until loadingOver turns it on, so it does not
        // show before a load finishes.
        mAdapter.isUseEmpty(false);
        mBillingbar.getLeftImageButton().setOnClickListener((v) -> {
            finish();
        });
        mBillingbar.getCenterTextView().setText(mTitle);
    }

    //创建Tab
    private void findTitleAndSet() {

        mMonth = (TextView) findViewById(R.id.billing_details_month);
        mDsc = (TextView) findViewById(R.id.billing_details_dsc);

        mTab = (CommonTabLayout) findViewById(R.id.billing_details_tab);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // Each entity overrides only the title and keeps the zero icons of the base class; the
        // order here (all, income, expense) is the tab index that upViewData switches on.
        entities.add(new CustomOnlyTextTabEntity() {
            @Override
            public String getTabTitle() {
                return "全部";
            }
        });
        entities.add(new CustomOnlyTextTabEntity() {
            @Override
            public String getTabTitle() {
                return "收入";
            }
        });

        entities.add(new CustomOnlyTextTabEntity() {
            @Override
            public String getTabTitle() {
                return "支出";
            }
        });
        mTab.setTabData(entities);
        // Tapping the month area opens the month picker through onClick.
        findViewById(R.id.billing_details_month_space).setOnClickListener(this);
        // The header starts on the current month in the same format process loads, so a refresh
        // reloads that month until the picker changes it.
        mMonth.setText(getTimeShow("%s-%02d"));
        mTab.setOnTabSelectListener(getSelectTab());
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1; turning the month back into an Integer lets a
     * "%02d" pattern pad it, so month 3 comes out as "03".
     */
    private String getTimeShow(String x) {
        Calendar calendar = Calendar.getInstance();
        String m = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String y = String.valueOf(calendar.get(Calendar.YEAR));
        return String.format(x, y, Integer.valueOf(m));
    }

    private OnTabSelectListener getSelectTab() {
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                upViewData(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        };
    }

    //更新对应数据
    private void upViewData(int position) {
        // All three tabs drop zero-price rows; tab 1 keeps type 0 and tab 2 keeps type 1.
        // Collections2.filter returns a live view of mData, which setData clears, so the rows are
        // copied into a new list before being handed to the adapter.
        if (position == 0) {
            Collection<IncomeMonth.ShowIncomesBean> filter = Collections2.filter(mData, (bean) -> {
                return bean.getPrice() != 0;
            });
            ArrayList<IncomeMonth.ShowIncomesBean> showIncomesBeans = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean bean : filter) {
                showIncomesBeans.add(bean);
            }
            mAdapter.setNewData(showIncomesBeans);
        } else if (position == 1) {
            Collection<IncomeMonth.ShowIncomesBean> filter = Collections2.filter(mData, (bean) -> {
                return bean.getType() == 0 && bean.getPrice() != 0;
            });
            ArrayList<IncomeMonth.ShowIncomesBean> showIncomesBeans = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean bean : filter) {
                showIncomesBeans.add(bean);
            }
            mAdapter.setNewData(showIncomesBeans);
        } else if (position == 2) {
            Collection<IncomeMonth.ShowIncomesBean> filter = Collections2.filter(mData, (bean) -> {
                return bean.getType() == 1 && bean.getPrice() != 0;
            });
            ArrayList<IncomeMonth.ShowIncomesBean> showIncomesBeans = new ArrayList<>();
            for (IncomeMonth.ShowIncomesBean bean : filter) {
                showIncomesBeans.add(bean);
            }
            mAdapter.setNewData(showIncomesBeans);
        }
    }


    @Override
    protected void initViewListener() {
        mBillingswipe.setOnRefreshListener(() -> {
            // Reloads whatever month the header shows, which is the picked month once the picker
            // has been used.
            mPresenter.loadData(mMonth.getText().toString());
        });
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_bill;
    }

    @Override
    protected void process() {
        mPresenter.loadData(getTimeShow("%s-%02d"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.billing_details_month_space) {
            showDataSelect();
        }
    }

    //日期选择弹窗
    private void showDataSelect() {
        // select[0] holds the year and select[1] the month text; both the header and the load use
        // the same "year-MM" string, and the tab is reset to "all" for the new data.
        dialog = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

            Object[] select = dialog.getSelect(options1, options2, options3);
            // The month is stored as text in the picker lists, so it is parsed to an Integer
            // before "%02d" can pad it; "7" becomes "07".
            String s = String.format("%s-%02d", select[0], Integer.valueOf((String) select[1]));
            mMonth.setText(String.format("%s-%02d", select[0], Integer.valueOf((String) select[1])));
            mPresenter.loadData(s);
            mTab.setCurrentTab(0);

        }).setLayoutRes(R.layout.pickview_common_view, (v) -> {
            TextView title = (TextView) v.findViewById(R.id.pick_view_title);
            title.setText("选择日期");
            TextView submitTv = (TextView) v.findViewById(R.id.pick_view_determine);
            ImageView closeTv = (ImageView) v.findViewById(R.id.pick_view_close);
            // Confirm hands the current choice back through returnData before closing the dialog;
            // the close button only dismisses it.
            submitTv.setOnClickListener((p) -> {
                dialog.returnData();
                dialog.dismiss();
            });

            closeTv.setOnClickListener((p) -> {
                dialog.dismiss();
            });
        }).build();
        // objects collects the distinct years, and days holds one month list per year in the same
        // order, walking back three months from now. If the current month is 1 in year Y, the loop
        // yields objects [Y, Y-1] and days [["1"], ["12", "11"]].
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<List<Object>> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        ArrayList<Object> daysItem = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String m = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String y = String.valueOf(calendar.get(Calendar.YEAR));


            // The months arrive in descending order, so a year not yet seen starts a new month
            // list and the following months are added to it.
            if (!objects.contains(y)) {
                objects.add(y);
                daysItem = new ArrayList<>();
                days.add(daysItem);
            }
            daysItem.add(m);
            // Calendar.add moves month 0 back into December of the previous year.
            calendar.add(Calendar.MONTH, -1);
        }
        dialog.setPicker(objects, days);
        dialog.show();
    }

    @Override
    public void loadStart() {
    }

    @Override
    public void setData(MerchantOpenIcomsInfo data) {

        // mData is rebuilt from scratch on every load, so rows never accumulate across months.
        mData.clear();
        for (MerchantOpenIcomsInfo.IncomesBean bean : data.getIncomes()) {
            IncomeMonth.ShowIncomesBean bean1 = new IncomeMonth.ShowIncomesBean();
            // Source 0 becomes type 1, the expense tab, with no count; any other source becomes
            // type 0, the income tab, and keeps its number.
            if (bean.getSource() == 0) {
                bean1.setType(1);
            } else {
                bean1.setType(0);
                bean1.setNum(bean.getNumber());
            }
            bean1.setPrice(bean.getPrice());
            bean1.setDate(bean.getTradingTime());
            bean1.setDateDesc(bean.getDateDesc());
            mData.add(bean1);
        }
        // Applies the tab that is currently selected, so a refresh keeps the user's filter.
        upViewData(mTab.getCurrentTab());
        mBillingswipe.setRefreshing(false);
        mDsc.setText(String.format("收入￥%s  支出￥%s", data.getTotalRevenue(), data.getTotalExpend()));
    }

    @Override
    public void loadingOver() {
        // From now on an empty filtered list shows the placeholder.
        mAdapter.isUseEmpty(true);
        mBillingswipe.setRefreshing(false);
    }

    /**
     * Returns a null title and zero icons; the anonymous subclasses in findTitleAndSet supply the
     * real titles.
     */
    private class CustomOnlyTextTabEntity implements CustomTabEntity {

        @Override
        public String getTabTitle() {
            return null;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
