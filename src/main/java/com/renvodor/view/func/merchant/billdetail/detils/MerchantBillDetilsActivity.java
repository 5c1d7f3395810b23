/*
 * Shows a paged list of bill entries and a totals header for one date. startActivity stores the
 * extras, and initExtraData reads them back and builds the presenter. initViewListener uses that
 * presenter, so it relies on initExtraData having run first. process requests page 1. The
 * presenter answers through setData with a page number, and setData converts each received entry
 * into the row bean that BillDetilsAdapter displays. Swipe-to-refresh reloads page 1 for the same
 * date, and scrolling to the end calls loadMore. mSource decides the title, the amount sign, the
 * header colours and which total is shown.
 */
package com.renvodor.view.func.merchant.billdetail.detils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeDay;
import com.renvodor.view.bean.info.MerchantOpenIcomsDetilsInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.MerchantBillDetilsContract;
import com.renvodor.view.mvp.presenter.MerchantBillDetilsPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户对账明细
 */

public  class MerchantBillDetilsActivity extends BaseActivity implements MerchantBillDetilsContract.View {

    @BindView(R.id.billing_bar)         CommonTitleBar mBillingbar;
    @BindView(R.id.billing_details_title)ViewStub mBillingtitle;
    @BindView(R.id.billing_swipe)       SwipeRefreshLayout mBillingswipe;
    @BindView(R.id.billing_list)        RecyclerView mBillinglist;
    /**
     * These four header views live inside the ViewStub, so they exist only after initView inflates
     * it. That is why they are looked up there rather than bound.
     */
    TextView mAll_tag ;
    TextView mAll ;
    TextView mDsc ;
    TextView mMonth;

    /**
     * The adapter is created with the activity and starts with an empty list. Rows are added only
     * in setData.
     */
    BillDetilsAdapter mAdapter = new BillDetilsAdapter();
    MerchantBillDetilsContract.Presenter mPresenter;
    /**
     * mTime is sent with every loadData and loadMore call. mShowDate is only shown in the header.
     */
    String mTime;
    String mShowDate;
    int mId ;
    int mType ;
    int mSource;

    /**
     * Extras are read back in initExtraData. Type is the merchant's user type sent with the request;
     * source picks the page title, the amount sign and the totals shown.
     */
    public static void startActivity(Activity activity, int type ,String date,String showDate,int id,int source) {
        Intent intent = new Intent(activity, MerchantBillDetilsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        intent.putExtra("id", id);
        intent.putExtra("showDate", showDate);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtraData(Intent intent) {
        // A missing "type" defaults to 1; missing id and source default to 0.
        mType = intent.getIntExtra("type",1);
        mId = intent.getIntExtra("id",0);
        mTime = intent.getStringExtra("date");
        mShowDate = intent.getStringExtra("showDate");
        mSource = intent.getIntExtra("source",0);
        // The presenter keeps type, id and source for its whole life. The date goes with each
        // request instead.
        mPresenter = new MerchantBillDetilsPresenter(mType,mId,mSource);
    }

    @Override
    protected void initView() {
        // The stub must be inflated before the findViewById calls below, or they return null.
        mBillingtitle.inflate();
        mMonth = findViewById(R.id.billing_details_month);
        mDsc = findViewById(R.id.billing_details_dsc);
        mAll = findViewById(R.id.billing_details_all);
        mAll_tag = findViewById(R.id.billing_details_all_tag);
        mBillingbar.getLeftImageButton().setOnClickListener(view->{
            this.finish();
        });
        // Source 0 gets the expense-detail title and every other source gets the income-detail
        // title.
        mBillingbar.getCenterTextView().setText(mSource==0?"支出明细":"收入明细");
        mMonth.setText(mShowDate);
    }

    @Override
    protected void initViewListener() {
        mPresenter.setView(this);
        // Source 0 maps to adapter type 1, which shows "-" amounts. Any other source maps to type
        // 0, which shows "+".
        mAdapter.setType((mSource==0?1:0));
        mBillinglist.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Only the date is passed here; the request arguments carry no page number.
        mAdapter.setOnLoadMoreListener(() -> {
            mPresenter.loadMore(mTime);
        },mBillinglist);
        // The empty layout is registered but turned off, so it does not show before the first
        // response. setData turns it on when the data is null.
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mBillinglist);
        mAdapter.isUseEmpty(false);
        mBillingswipe.setOnRefreshListener(()->{
            mPresenter.loadData(mTime);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.bill_day_detils_order){
                // position indexes the adapter's current data, so the copied order number belongs
                // to the tapped row.
                DeviceUtils.copy(getBaseContext(),mAdapter.getData().get(position).getOrderNo());
                ResUtils.showToast("订单号复制成功");
            }
        });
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
        // This puts the load-more footer into its failed state.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setData(MerchantOpenIcomsDetilsInfo data, int page) {
        // A null response shows the empty view and leaves the rows and totals already on screen
        // unchanged.
        if(data==null){
            mAdapter.isUseEmpty(true);
            return;
        }
        List<MerchantOpenIcomsDetilsInfo.IncomesDetailBean> incomesDetail = data.getIncomesDetail();
        // Page 1 clears the old rows so that a refresh replaces them, while later pages append.
        // For example, 10 entries on page 1 and 5 on page 2 give 15 rows.
        if(page==1)mAdapter.setNewData(new ArrayList<>());
        List<IncomeDay.IncomesBean> list = new ArrayList<>();
        for (MerchantOpenIcomsDetilsInfo.IncomesDetailBean incomesDetailBean : incomesDetail) {
            IncomeDay.IncomesBean bean = new IncomeDay.IncomesBean();
            bean.setTypeDescription(incomesDetailBean.getDescribe());
            bean.setOrderNo(incomesDetailBean.getOrderNo());
            bean.setCreateDate(incomesDetailBean.getTradingTime());
            bean.setPrice(incomesDetailBean.getPrice());
            list.add(bean);
        }
        mAdapter.addData(list);
        // An empty page ends paging. Any non-empty page leaves load-more enabled for another
        // request.
        if (list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // Source 0 shows courier fees as the expense total in red; other sources show refunds as
        // the income total in green.
        if(mSource==0){
            mDsc.setText(String.format("快件费用￥%s",data.getTotalCourierFees()));
            mAll.setTextColor(0xFFF23535);
            mAll_tag.setText("支出总计");
            mAll.setText(String.format("￥%s",data.getTotalCourierFees()));
        }else{
            mDsc.setText(String.format("快件退款￥%s",data.getTotalRefundExpend()));
            mAll_tag.setText("收入总计");
            mAll.setTextColor(0xFF09BB07);
            mAll.setText(String.format("￥%s",data.getTotalRefundExpend()));
        }

    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_bill;
    }
}
