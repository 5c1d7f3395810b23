/*
 * Shows a menu of extra services and sends each tap to another screen. Batch order and free ride
 * both open MutityOrderActivity with a Bundle built around an address model from the presenter.
 * Feedback and order forwarding open their screens with an empty Bundle. The presenter is created
 * in initData and used by process and by both order routes, so initData must run before them. This
 * screen reads nothing from its Intent.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.MoreServiceActivityContract;
import com.renvodor.view.mvp.presenter.MoreServiceActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoreServiceActivity extends BaseActivity implements MoreServiceActivityContract.View {

    @BindView(R.id.more_service_title_bar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.batch_order_block)
    RelativeLayout mBatchOrderBlock;

    @BindView(R.id.free_ride_block)
    RelativeLayout mFreeRideBlock;

    @BindView(R.id.feedback_block)
    RelativeLayout mFeedBackBlock;

    @BindView(R.id.order_forward_block)
    RelativeLayout mForwardBlock;

    /**
     * Supplies the address models put under "COP". It stays null until initData runs.
     */
    private MoreServiceActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MoreServiceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Nothing is read here, although startActivity still copies the caller's Bundle into the
     * Intent.
     */
    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new MoreServiceActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        // Only action 2 closes the screen.
        mTitleBar.setListener((view, action, extraAction) -> {
            if (action == 2) {
                MoreServiceActivity.this.finish();
            }
        });

        mBatchOrderBlock.setOnClickListener(v -> gotoConfirmActivityByBatchOrder());
        mFreeRideBlock.setOnClickListener(v -> gotoConfirmActivityByFreeRide());

        mFeedBackBlock.setOnClickListener(v -> {
            FeedbackActivity.startActivity(MoreServiceActivity.this, new Bundle());
        });

        mForwardBlock.setOnClickListener(view -> {
            ThirdPartyMerchantBindingActivity.start(this, new Bundle());
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_more_service;
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /**
     * The two order routes differ in only two ways. One is the int written to both "CAAF" and
     * "activity_frome_int": 2 here, 1 for free ride. The other is which presenter model goes under
     * "COP".
     */
    private void gotoConfirmActivityByBatchOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", 2);
        bundle.putInt("activity_frome_int", 2);
        bundle.putParcelable("COP", mPresenter.getBatchOrderPostAddressModel());
        // "COR" is put explicitly as null, so the key exists in the Bundle but has no value.
        bundle.putParcelable("COR", null);
        MutityOrderActivity.startActivity(this, bundle);
    }

    /**
     * Builds the same Bundle shape as the batch route, but with the value 1 and the free-ride
     * address model.
     */
    private void gotoConfirmActivityByFreeRide() {
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", 1);
        bundle.putInt("activity_frome_int", 1);
        bundle.putParcelable("COP", mPresenter.getFreeRidePostAddressModel());
        bundle.putParcelable("COR", null);
        MutityOrderActivity.startActivity(this, bundle);
    }
}
