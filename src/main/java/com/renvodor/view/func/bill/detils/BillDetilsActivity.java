/*
 * Shows one day's bill entries as a paged, pull-to-refresh list, under a header that sums up the
 * day. startActivity packs type, date, display date and order count into the Intent. initExtraData
 * reads them and hands the type to the presenter; initView inflates the header stub and finds its
 * two text views; initViewListener wires the adapter, refresh and load-more to the presenter. The
 * presenter then calls back into setData once per page, and into loadingOver and loadMoreFailed.
 * Type 0 selects the income header and amounts, and any other value selects the expense ones.
 */
package com.renvodor.view.func.bill.detils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeDay;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.BillDetilsContract;
import com.renvodor.view.mvp.presenter.BillDetilsPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class BillDetilsActivity extends BaseActivity implements BillDetilsContract.View {


    @BindView(R.id.billing_list)
    RecyclerView mBillinglist;
    @BindView(R.id.billing_swipe)
    SwipeRefreshLayout mBillingswipe;
    @BindView(R.id.billing_details_title)
    ViewStub mBillingtitle;
    @BindView(R.id.billing_bar)
    CommonTitleBar mBillingbar;
    /**
     * Created when the field is initialised, so it already exists when initViewListener sets its
     * type and attaches it to the list.
     */
    BillDetilsAdapter mAdapter = new BillDetilsAdapter();
    TextView mDsc;
    TextView mShow;
    /**
     * 0 means income and any other value means expense; the title, setData and the adapter all
     * branch on it.
     */
    int mType;
    BillDetilsContract.Presenter mPresenter = new BillDetilsPresenter();
    String mTime;
    String mShowDate;
    /**
     * Order count, used only in the expense header line.
     */
    int mNumN;

    /**
     * The extra keys written here must match the ones initExtraData reads back.
     */
    public static void startActivity(Activity activity, int type, String date, String showDate, int num) {
        Intent intent = new Intent(activity, BillDetilsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        intent.putExtra("num", num);
        intent.putExtra("showDate", showDate);
        activity.startActivity(intent);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtraData(Intent intent) {
        // A missing type falls back to 1, which selects the expense layout; a missing count falls
        // back to 0.
        mType = intent.getIntExtra("type", 1);
        mTime = intent.getStringExtra("date");
        mNumN = intent.getIntExtra("num", 0);
        mShowDate = intent.getStringExtra("showDate");
        // The presenter receives the type here, before setView is called in initViewListener.
        mPresenter.setType(mType);
    }

    @Override
    protected void initView() {
        // The stub is inflated before the two lookups below; setData writes to mShow and mDsc, so
        // it relies on them having been found here.
        mBillingtitle.inflate();
        mShow = (TextView) findViewById(R.id.billing_details_show);
        mDsc = (TextView) findViewById(R.id.billing_details_dsc);

        mBillingbar.getLeftImageButton().setOnClickListener((v) -> {
            finish();
        });
        mBillingbar.getCenterTextView().setText(mType == 0 ? "收入明细" : "支出明细");
    }

    @Override
    protected void initViewListener() {
        mPresenter.setView(this);
        mAdapter.setType(mType);
        mBillinglist.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Each load-more request asks the presenter for the next page of the same date held in
        // mTime.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadMore(mTime), mBillinglist);
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mBillinglist);
        // Pull-to-refresh repeats the loadData call that process makes on start, for the same
        // date.
        mBillingswipe.setOnRefreshListener(() -> {
            mPresenter.loadData(mTime);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the order number view reacts, because the adapter registers just that child
            // with addOnClickListener; position indexes the adapter's current data.
            if (view.getId() == R.id.bill_day_detils_order) {
                DeviceUtils.copy(getBaseContext(), mAdapter.getData().get(position).getOrderNo());
                ResUtils.showToast("订单号复制成功");
            }
        });
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_bill;
    }

    @Override
    protected void process() {
        mPresenter.loadData(mTime);
    }

    @Override
    public void loadingStart() {
        mBillingswipe.setRefreshing(false);
    }

    @Override
    public void loadingOver() {
        mBillingswipe.setRefreshing(false);
    }

    @Override
    public void loadMoreFailed() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void setData(IncomeDay data, int index) {

        List<IncomeDay.IncomesBean> incomes = data.getIncomes();

        // Index 1 marks the first page, so the list is emptied before appending; without this a
        // refresh would stack the new rows under the old ones, while later pages simply append.
        if (index == 1) {
            mAdapter.setNewData(new ArrayList<>());
        }

        ArrayList<IncomeDay.IncomesBean> incomesBeans = new ArrayList<>();
        //toList
        for (IncomeDay.IncomesBean val : incomes) {
            incomesBeans.add(val);
        }
        mAdapter.addData(incomesBeans);
        // An empty page ends load-more for good; otherwise the adapter is told the page finished
        // so the next scroll to the bottom asks again. For example, a page of 20 rows followed by
        // an empty page stops paging after that second request.
        if (incomesBeans.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {

            mAdapter.loadMoreComplete();
        }
        // The header is rewritten on every page with the totals of the latest response; only the
        // expense variant also shows the order count passed in at launch.
        if (mType == 0) {
            mDsc.setText(String.format("退款￥%s    邀请奖励￥%s    签到奖励￥%s", data.getRefundIncome(), data.getInviteIncome(), data.getRedPackageIncome()));
            mShow.setText(String.format("%s 收入%s元", mShowDate, data.getTotal()));
        } else {
            mDsc.setText(String.format("快件费用￥%s    加价￥%s    打赏￥%s", data.getSendExpense(), data.getAddPriceExpense(), data.getRewardExpense()));
            mShow.setText(String.format("%s %d单 支出%s元", mShowDate, mNumN, data.getTotal()));
        }
    }
}
