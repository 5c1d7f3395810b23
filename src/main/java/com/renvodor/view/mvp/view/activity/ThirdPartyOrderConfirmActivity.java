/*
 * Lists a merchant's orders from one external platform and lets the user pick some to send on. The
 * platform comes from the THIRD_PARTY_TYPE extra and is passed to the presenter on the first load
 * and on each pull-to-refresh. Selection is kept in each order bean's selected flag inside the
 * adapter data; item taps and the select-all icon flip these flags, and notifyBottomBar recomputes
 * the select-all icon and the send count from them. Sending accepts between 1 and 10 selected
 * orders, then the presenter reports progress through setAllPro and setPro and finishes through
 * onRequestComplete or gotoBatchOrderActivity.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.ThirdPartyOrderInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.ThirdPartyOrderAdapter;
import com.renvodor.view.mvp.contract.ThirdPartyOrderConfirmActivityContract;
import com.renvodor.view.mvp.presenter.ThirdPartyOrderConfirmActivityPresenter;
import com.renvodor.view.mvp.view.dialog.LoadingProgressDialog;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.LoadingProgressUtils;
import com.google.common.collect.Collections2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThirdPartyOrderConfirmActivity extends BaseActivity implements ThirdPartyOrderConfirmActivityContract.View {

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ThirdPartyOrderConfirmActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.third_party_orders_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.third_party_orders_rcy)
    RecyclerView mThirdPartyRcy;
    @BindView(R.id.third_party_orders_swipe)
    SwipeRefreshLayout mThirdPartySwipe;

    @BindView(R.id.third_party_orders_all_checkbox)
    ImageView mAllCheckbox;
    @BindView(R.id.third_party_orders_pay)
    TextView mToSentBtn;

    private ThirdPartyOrderConfirmActivityContract.Presenter mPresenter;
    private ThirdPartyOrderAdapter mAdapter;

    /**
     * Platform code from the launching intent, used for every order request and exposed to the
     * presenter through getType.
     */
    private int TYPE;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_third_part_orders;
    }

    @Override
    protected void initExtraData(Intent intent) {
        // Falls back to 2 when the extra is missing.
        TYPE = intent.getExtras().getInt("THIRD_PARTY_TYPE", 2);
    }

    @Override
    protected void initData() {
        mPresenter = new ThirdPartyOrderConfirmActivityPresenter(this);
        mPresenter.initData();
        // Starts empty; onGetOrdersComplete later replaces the list.
        mAdapter = new ThirdPartyOrderAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mThirdPartyRcy.setAdapter(mAdapter);
        mThirdPartyRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        // Pull-to-refresh shows the loading animator and reloads the same platform;
        // onRequestComplete stops both spinners.
        mThirdPartySwipe.setOnRefreshListener(() -> {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(ThirdPartyOrderConfirmActivity.this);
            mPresenter.process(TYPE);
        });

        View emptyView = View.inflate(getBaseContext(), R.layout.rcy_orders_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.order_empty_text);
        emptyText.setText("未有抓到订单");
        mAdapter.setEmptyView(emptyView);
        // The empty view is switched off until swipeAdapter turns it on, so the no-orders text
        // does not show before the first load.
        mAdapter.isUseEmpty(false);
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            switch (action) {
                // Only title-bar action 2 is handled, by closing the screen; other actions are
                // ignored.
                case 2:
                    finish();
                    break;
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ThirdPartyOrderInfo.DataBean bean = (ThirdPartyOrderInfo.DataBean) adapter.getData().get(position);
            // Orders whose recipient mobile holds the in-store pickup text cannot be selected, so
            // they never count toward a send.
            if (!"到店自取".equals(bean.getRecipientMobile())) {
                bean.setSelected(!bean.isSelected());
                adapter.notifyItemChanged(position);
                notifyBottomBar();
            }else {
                ResUtils.showToast("到店自取不可转单");
            }
        });

        mAllCheckbox.setOnClickListener(v -> {
            // The select-all state is read back from the icon by comparing its drawable with
            // icon_selected; if it shows selected, every selectable order is cleared, otherwise
            // every one is set. Pickup orders are never changed.
            boolean isChecked = mAllCheckbox.getDrawable().getConstantState().equals(ResUtils.getDrawable(R.mipmap.icon_selected).getConstantState());
            for (ThirdPartyOrderInfo.DataBean bean : getCanUserBeans()) {
                bean.setSelected(!isChecked);
            }
            mAdapter.notifyDataSetChanged();
            notifyBottomBar();
        });

        mToSentBtn.setOnClickListener((v) -> {
            // Collections2.filter gives a live filtered view, so the size reflects the selected
            // flags at the moment of the tap.
            Collection<ThirdPartyOrderInfo.DataBean> checkedBeans = Collections2.filter(mAdapter.getData(), ThirdPartyOrderInfo.DataBean::isSelected);
            if (checkedBeans.size() == 0) {
                //未选择订单
                ResUtils.showToast("请选择一个条目进行转单");
                return;
            }
            if (checkedBeans.size() > 10) {
                ResUtils.showToast("超出转单上限(10单)");
                return;
            }
            //开始转单
            LoadingProgressUtils.getInstance().showLoadingAnimator(this, false);
            mPresenter.toSentCheckedOrders();
        });
    }

    private Collection<ThirdPartyOrderInfo.DataBean> getCanUserBeans() {
        // Live view of the adapter data without pickup orders; its size is the count needed for
        // the select-all icon to show selected.
        return Collections2.filter(mAdapter.getData(), bean -> !"到店自取".equals(bean.getRecipientMobile()));
    }

    @Override
    protected void process() {
        // Initial load, mirroring the pull-to-refresh path.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.process(TYPE);
    }

    @Override
    public void showMessage(String content) {
        ResUtils.showToast(content);
    }

    @Override
    public void onRequestComplete() {
        // Stops the swipe indicator and both loaders, because a request may have been started by a
        // pull, the first load or the send button.
        mThirdPartySwipe.setRefreshing(false);
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
        LoadingProgressUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void prepareSaveThirdPartyOrders() {
        // Hands the presenter the whole adapter list, selected and unselected alike.
        mPresenter.prepareSaveThirdPartyOrders(mAdapter.getData());
    }

    @Override
    public void onGetOrdersComplete(List<ThirdPartyOrderInfo.DataBean> beans) {
        mAdapter.setNewData(beans);
    }

    @Override
    public void gotoBatchOrderActivity() {
        // Loaders are dismissed before moving on, since this activity stays open underneath the
        // next one.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
        LoadingProgressUtils.getInstance().cancelLoadingAnimator();
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", 2);
        bundle.putInt("activity_frome_int", 3);
        bundle.putBoolean("is_third_party_order_confirm", true);
        MutityOrderActivity.startActivity(this,bundle);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void swipeAdapter() {
        // From here on an empty order list shows the "未有抓到订单" view.
        mAdapter.isUseEmpty(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPro(int i) {
        LoadingProgressUtils.getInstance().dialog().setPro(i);
    }

    @Override
    public void setAllPro(int max) {
        LoadingProgressDialog dialog = LoadingProgressUtils.getInstance().dialog();
        // Skipped when no progress dialog exists.
        if (dialog != null) {
            dialog.setMax(max);
        }
    }

    /**
     * Counts selected orders across all adapter data and compares the count with the selectable
     * total. Example: five orders including one pickup gives four selectable, so four selected
     * shows icon_selected and three shows icon_normal. With no orders both counts are 0, which
     * keeps icon_normal.
     */
    private void notifyBottomBar() {
        int checked = 0;
        if (mAdapter.getData().size() > 0) {
            for (ThirdPartyOrderInfo.DataBean bean : mAdapter.getData()) {
                if (bean.isSelected()) checked++;
            }

        }
        if (checked == getCanUserBeans().size()) {
            if (checked == 0) {
                mAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            } else {
                mAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
            }
        } else {
            mAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
        }
        // The button label shows the selected count, for example "一键发单(4)".
        mToSentBtn.setText(MessageFormat.format("一键发单({0})", checked));
    }
}
