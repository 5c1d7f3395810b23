/*
 * Shows a set of orders waiting to be paid together, and lets the user add orders, mark orders for
 * deletion, or pay for all of them at once. Work goes to a
 * ConfirmOrderCollectionActivityContract.Presenter, and results come back through the View
 * callbacks. process() asks for the list and onGetOrderCollectionListComplete fills the adapter;
 * delete and pay results arrive in onDeleteMutityOrdersComplete and onPayMutityOrdersComplete.
 * Three pieces of selection state are kept in step: mIsDeleteMode, mDeleteOrderList and each
 * item's delete flag. The item click, the select-all checkbox and DeleteModeClickListener all
 * update them. Each list load toggles the mode through DeleteModeClickListener, which after the
 * first load and after a deletion lands in normal (pay) mode.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.OrderCollectionAdapter;
import com.renvodor.view.mvp.contract.ConfirmOrderCollectionActivityContract;
import com.renvodor.view.mvp.presenter.ConfirmOrderCollectionActivityPresenter;
import com.renvodor.view.mvp.view.dialog.InputPasswordDialog;
import com.renvodor.view.mvp.view.dialog.PayDialog;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderCollectionActivity extends BaseActivity implements ConfirmOrderCollectionActivityContract.View {

    @BindView(R.id.confirm_order_collection_title_bar) CommonTitleBar mTitleBar;
    @BindView(R.id.confirm_order_collection_rcy) RecyclerView mOrderCollectionRcy;
    @BindView(R.id.confirm_order_collection_delete) ImageView mDeleteModeBtn;
    @BindView(R.id.confirm_order_collection_cancel_delete) TextView mDeleteTv;
    @BindView(R.id.confirm_order_collection_dork_price) TextView mPriceTv;
    @BindView(R.id.confirm_order_collection_dork_price_unit) TextView mPriceUnitTv;
    @BindView(R.id.confirm_order_collection_all_checkbox) ImageView mDeleteAllCheckbox;
    @BindView(R.id.confirm_order_collection_all_tip) TextView mDeleteAllTv;
    @BindView(R.id.confirm_order_collection_pay) TextView mCollectionPayBtn;

    private ConfirmOrderCollectionActivityContract.Presenter mPresenter;
    private OrderCollectionAdapter mAdapter;
    private int mFormType;  //type  1：拼车  2：批量下单
    /**
     * Total price string last handed over by notifyPrice; it is shown as text and parsed as a
     * number when paying.
     */
    private String mOrdersPrice;

    private boolean isThirdParty = false; //true 第三方 call 单

    /**
     * True while delete mode is shown. It starts true even though the delete views are not yet
     * visible, so the onClick call at the end of the first list load switches the screen into
     * normal mode and sets it to false.
     */
    private boolean mIsDeleteMode = true;
    /**
     * One listener instance is shared by the delete icon, the cancel text and the list-load
     * callback, so all three toggle the same mode.
     */
    private DeleteModeClickListener mDeleteModeClickListener;
    /**
     * Order numbers of the items currently marked for deletion; kept in step with each item's
     * isDelete flag and sent to the presenter when deleting.
     */
    private List<String> mDeleteOrderList = new ArrayList<>();

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConfirmOrderCollectionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "COCF" extra falls back to 2.
        mFormType = bundle.getInt("COCF", 2);
        isThirdParty = bundle.getBoolean("is_third_party_order_confirm", false);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_confirm_order_collection;
    }

    @Override
    protected void initData() {
        mPresenter = new ConfirmOrderCollectionActivityPresenter(this);
        mPresenter.initData();
        // The adapter starts empty because initView attaches it to the RecyclerView before any
        // orders exist; the orders arrive later through setNewData.
        mAdapter = new OrderCollectionAdapter(new ArrayList<>());
        mDeleteModeClickListener = new DeleteModeClickListener();
    }

    @Override
    protected void initView() {
        // A type other than 1 or 2 leaves the title bar text untouched.
        if (mFormType == 2) mTitleBar.getCenterTextView().setText(R.string.batch_order);
        if (mFormType == 1) mTitleBar.getCenterTextView().setText(R.string.free_ride);
        mOrderCollectionRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        mOrderCollectionRcy.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mOrderCollectionRcy);
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // 2: left button
            if (action == 2) finish();
        });

        mDeleteModeBtn.setOnClickListener(mDeleteModeClickListener);
        mDeleteTv.setOnClickListener(mDeleteModeClickListener);

        // Taps change the selection only in delete mode. A tap toggles the item's flag and adds or
        // removes its order number, so the flags and the list stay matched; the button count is
        // then redone.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mIsDeleteMode) return;
            MutityOrderListInfo.DataBean.ListBean info = (MutityOrderListInfo.DataBean.ListBean) adapter.getData().get(position);
            if (info.isDelete()) {
                info.setDelete(false);
                mDeleteOrderList.remove(info.getOrderNo());
            } else {
                info.setDelete(true);
                mDeleteOrderList.add(info.getOrderNo());
            }
            adapter.notifyDataSetChanged();
            notifyDeleteCountBtn();

        });

        mDeleteAllCheckbox.setOnClickListener(view -> {
            // The checkbox's current image decides the direction: the unselected icon selects
            // every item, any other image clears every item. contains() stops an order number from
            // being added twice when some items were already picked by hand.
            if (mDeleteAllCheckbox.getDrawable().getConstantState().equals(ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal).getConstantState())) {
                //全選
                for (MutityOrderListInfo.DataBean.ListBean info : mAdapter.getData()) {
                    info.setDelete(true);
                    if (!mDeleteOrderList.contains(info.getOrderNo())) {
                        mDeleteOrderList.add(info.getOrderNo());
                    }
                }
                mDeleteAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_selected));
            } else {
                //全不選
                for (MutityOrderListInfo.DataBean.ListBean info : mAdapter.getData()) {
                    info.setDelete(false);
                    mDeleteOrderList.remove(info.getOrderNo());
                }
                mDeleteAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
            }
            mAdapter.notifyDataSetChanged();
            notifyDeleteCountBtn();

        });

        // The same button does two jobs. In delete mode it sends the selected order numbers for
        // deletion, and does nothing when none are picked; in normal mode it opens the pay dialog.
        mCollectionPayBtn.setOnClickListener(view -> {
            if (mIsDeleteMode) {
                if (mDeleteOrderList.size() == 0) return;
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                mPresenter.deleteMutityOrders(mDeleteOrderList);
            } else {
                PayDialog payDialog = new PayDialog(this);
                payDialog.setPayDialogTitle(String.format("应付金额:￥%s", mOrdersPrice));
                payDialog.setPayClickListener(view1 -> {
                    // Amounts of 50 or less skip the password when the stored unlockPassword value
                    // is 1, and pay with an empty password string. For example, 30 with the value
                    // set pays at once, while 60, or any amount with the value unset, opens the
                    // password dialog and pays with the entered text.
                    if ((Double.valueOf(mOrdersPrice) <= 50) && (UserInfoUtils.INSTANCE.getInt("unlockPassword") == 1)) {
                        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this, false);
                        mPresenter.payMutityOrder(mFormType, "");
                    } else {
                        InputPasswordDialog inputPasswordDialog = new InputPasswordDialog(this);
                        inputPasswordDialog.setInputCompleteListener(s -> {
                            LoadingAnimatorUtils.getInstance().showLoadingAnimator(this, false);
                            mPresenter.payMutityOrder(mFormType, s);
                        });
                        inputPasswordDialog.show();
                    }
                });
                payDialog.show();
            }
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The loading animation is started before the list request; onRequestComplete cancels it.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderCollectionList(mFormType);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onGetOrderCollectionListComplete(List<MutityOrderListInfo.DataBean.ListBean> mInfo) {
        mAdapter.setNewData(mInfo);
        notifyNeedAddBtn(); //需要新增
        // An empty list is handled by type: type 1 asks the presenter to clean up (showing loading
        // again), and type 2 closes the screen.
        if ((mAdapter.getData().size() == 0) && (mFormType == 1)) {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
            mPresenter.cleanMutityPoster(mFormType);
        }
        if ((mAdapter.getData().size() == 0) && (mFormType == 2)) {
            finish();
        }
        // Toggles the mode as if the cancel text were tapped. After the first load or after a
        // deletion, both of which happen in delete mode, this returns to normal mode and clears
        // every selection.
        mDeleteModeClickListener.onClick(mDeleteTv);
    }

    @Override
    public void notifyPrice(String mPrice) {
        this.mOrdersPrice = mPrice;
        mPriceTv.setText(mPrice);
    }

    @Override
    public void onDeleteMutityOrdersComplete() {
        // After a deletion the list is fetched again; the new data then passes through
        // onGetOrderCollectionListComplete, which leaves delete mode.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderCollectionList(mFormType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only third-party confirmation screens ask the presenter to delete all type 2 orders, and
        // they do so whenever the screen is destroyed, paid or not.
        if (isThirdParty) {
            mPresenter.delAllOrder(2);
        }
    }

    @Override
    public void onPayMutityOrdersComplete() {
        // On success the pay result screen opens with "PS" set to true, and this screen closes.
        Bundle bundle = new Bundle();
        bundle.putBoolean("PS", true);
        PayResultActivity.startActivity(this, bundle);
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private void notifyDeleteCountBtn() {
        // A count is shown only in delete mode; in normal mode the button keeps its pay text. The
        // count comes from the item flags, so 2 of 5 items marked gives 删除(2).
        if (!mIsDeleteMode) return;
        int mCount = 0;
        for (MutityOrderListInfo.DataBean.ListBean info : mAdapter.getData()) {
            if (info.isDelete()) mCount += 1;
        }
        mCollectionPayBtn.setText(MessageFormat.format("删除({0})", mCount));
    }

    private void notifyNeedAddBtn() {
        // This early return means the footer is added at most once. It is not removed here, so a
        // type 1 list that grows to 3 orders keeps its add footer.
        if (mAdapter.getFooterViewsCount() != 0) return;
        // Type 1 offers the add footer only while fewer than 3 orders are listed.
        if ((mFormType == 1) && (mAdapter.getData().size() < 3)) {
            View view = LayoutInflater.from(this).inflate(R.layout.footer_view_add_order, null, false);
            // The footer opens MutityOrderActivity with the same type and "CAAAT" set to
            // "DISABLE", then closes this screen.
            view.setOnClickListener(view1 -> {
                Bundle bundle = new Bundle();
                bundle.putInt("CAAF", mFormType);
                bundle.putString("CAAAT", "DISABLE");
                MutityOrderActivity.startActivity(ConfirmOrderCollectionActivity.this, bundle);
                finish();
            });
            mAdapter.addFooterView(view);
        }

        // Type 2 always gets the footer, but a click on it refuses to add once 10 orders are
        // listed.
        if (mFormType == 2) {
            View view = LayoutInflater.from(this).inflate(R.layout.footer_view_add_order, null, false);
            view.setOnClickListener(view1 -> {
                if (mAdapter.getData().size() >= 10) {
                    showMessage("不能超过十单");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("CAAF", mFormType);
                bundle.putString("CAAAT", "DISABLE");
                MutityOrderActivity.startActivity(ConfirmOrderCollectionActivity.this, bundle);
                finish();
            });
            mAdapter.addFooterView(view);
        }
    }

    /**
     * Switches between delete mode and normal mode, and flips mIsDeleteMode at the end. Entering
     * delete mode hides the price, shows the select-all controls and marks each item as in delete
     * mode. Leaving it also clears every selection flag, empties mDeleteOrderList and resets the
     * checkbox image, so the select-all test starts again from the unselected icon.
     */
    class DeleteModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!mIsDeleteMode) {
                //刪除模式
                mDeleteModeBtn.setVisibility(View.GONE);
                mPriceTv.setVisibility(View.GONE);
                mPriceUnitTv.setVisibility(View.GONE);
                mDeleteTv.setVisibility(View.VISIBLE);
                mDeleteAllCheckbox.setVisibility(View.VISIBLE);
                mDeleteAllTv.setVisibility(View.VISIBLE);
                mCollectionPayBtn.setText(R.string.collection_orde_delete);
                for (MutityOrderListInfo.DataBean.ListBean info : mAdapter.getData()) {
                    info.setIsDeleteMode(true);
                }
            } else {
                //正常模式
                mDeleteModeBtn.setVisibility(View.VISIBLE);
                mPriceTv.setVisibility(View.VISIBLE);
                mPriceUnitTv.setVisibility(View.VISIBLE);
                mDeleteTv.setVisibility(View.GONE);
                mDeleteAllCheckbox.setVisibility(View.GONE);
                mDeleteAllTv.setVisibility(View.GONE);
                mCollectionPayBtn.setText(R.string.confirm_order_pay);
                for (MutityOrderListInfo.DataBean.ListBean info : mAdapter.getData()) {
                    info.setIsDeleteMode(false);
                    info.setDelete(false);
                }
                mDeleteOrderList.clear();
                mDeleteAllCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
            }
            // Refreshes the adapter so every row redraws with its new mode and selection flags.
            mAdapter.notifyDataSetChanged();
            mIsDeleteMode = !mIsDeleteMode;
        }
    }

}
