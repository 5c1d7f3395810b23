/*
 * Shows whether the merchant has linked each of three external order platforms and routes the user
 * either into that platform's binding flow or into its order import screen. The presenter is given
 * this activity as its view and queried on every resume or refresh-button tap; it answers through
 * bindStatus with a BindingData.DataBean or null. Each platform row (mMT, mELM, mXX) starts hidden
 * and is revealed and wired by setItemState from its state code, shop name and two click handlers.
 * The platform chosen for import is passed on as the THIRD_PARTY_TYPE extra: 0 for mELM, 1 for mXX
 * and 2 for mMT.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.BindingData;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ThirdPartyMerchantBindingContract;
import com.renvodor.view.mvp.presenter.ThirdPartyMerchantBindingPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 三方外卖平台商户绑定
 */
public class ThirdPartyMerchantBindingActivity extends BaseActivity implements ThirdPartyMerchantBindingContract.View {
    /**
     * The three platform rows share one item layout, so their icon, name, code, button, arrow and
     * spacer children are looked up inside each row rather than bound directly.
     */
    @BindView(R.id.thirdparty_mt)
    View mMT;
    @BindView(R.id.thirdparty_elm)
    View mELM;
    @BindView(R.id.thirdparty_xx)
    View mXX;

    @BindView(R.id.refresh_btn)
    View refreshBtn;

    @BindView(R.id.thirdparty_title_bar)
    CommonTitleBar titleBar;

    /**
     * Created with the activity; it has no view until initData calls setView.
     */
    ThirdPartyMerchantBindingPresenter presenter = new ThirdPartyMerchantBindingPresenter();

    public static void start(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, ThirdPartyMerchantBindingActivity.class));
    }

    @Override
    protected void initData() {
        presenter.setView(this);
    }

    @Override
    protected void initView() {
        //初始化三方菜单UI
        ((ImageView) mMT.findViewById(R.id.thirdparty_item_icon)).setImageResource(R.mipmap.thirdparty_mt);
        ((ImageView) mELM.findViewById(R.id.thirdparty_item_icon)).setImageResource(R.mipmap.thirdparty_elm);
        ((ImageView) mXX.findViewById(R.id.thirdparty_item_icon)).setImageResource(R.mipmap.thirdparty_xx);

        ((TextView) mMT.findViewById(R.id.thirdparty_item_name)).setText("美团外卖");
        ((TextView) mELM.findViewById(R.id.thirdparty_item_name)).setText("饿了么");
        ((TextView) mXX.findViewById(R.id.thirdparty_item_name)).setText("饿了么星选");

        // Rows stay hidden until a non-null bindStatus result arrives, so a failed query leaves
        // only the refresh button on screen.
        mXX.setVisibility(View.GONE);
        mELM.setVisibility(View.GONE);
        mMT.setVisibility(View.GONE);

        refreshBtn.setVisibility(View.GONE);
        // Retrying uses the same query as onResume, so its result also comes back through
        // bindStatus.
        refreshBtn.setOnClickListener(v -> presenter.getBindStatus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so the rows reflect any change made in the binding or web
        // screens this activity opens.
        presenter.getBindStatus();
    }

    @Override
    protected void initViewListener() {
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_thirdparty_merchantbind;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void process() {

    }

    @Override
    public void bindStatus(BindingData.DataBean bindData) {
        // A null result shows the refresh button and returns early, leaving every row as it was.
        // Any non-null result hides the button and redraws all three rows.
        if (bindData == null) {
            showBindError();
            return;
        } else {
            showBindSuccess();
        }
        //饿百绑定
        setItemState(
                bindData.getEbai(),
                mXX,
                bindData.getEbaiShopName(),
                v -> {
                    // Unbound mXX rows open a fixed binding page in WebActivity, passed under the
                    // same "URL" key that startElmUri uses.
                    Bundle bundle = new Bundle();
                    String url = "https://be.ele.me/crm?qt=apishopbindpage&source=YOUR_SOURCE_KEY";
                    bundle.putString("URL", url);
                    WebActivity.startActivity(this, bundle);
                },
                v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("THIRD_PARTY_TYPE", 1);
                    ThirdPartyOrderConfirmActivity.startActivity(this, bundle);
                }
        );

        setItemState(
                bindData.getEleme(),
                mELM,
                bindData.getElemeShopName(),
                v -> presenter.openElmUrl(),
                v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("THIRD_PARTY_TYPE", 0);
                    ThirdPartyOrderConfirmActivity.startActivity(this, bundle);
                }
        );

        setItemState(
                bindData.getMeituan(),
                mMT,
                bindData.getMeituanShopName(),
                v -> MeiTuanBindingActivity.start(this),
                v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("THIRD_PARTY_TYPE", 2);
                    ThirdPartyOrderConfirmActivity.startActivity(this, bundle);
                }
        );
    }

    private void showBindError() {
        refreshBtn.setVisibility(View.VISIBLE);
    }

    private void showBindSuccess() {
        refreshBtn.setVisibility(View.GONE);
    }

    @Override
    public void startElmUri(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        WebActivity.startActivity(ThirdPartyMerchantBindingActivity.this, bundle);
    }

    /**
     * State 0 is treated as unbound and every other value as bound, so 1, 2 or -1 all show the
     * shop name and the import button. Both branches set all four child visibilities and the row
     * listener, because the same row is redrawn on each resume and must not keep the previous
     * state. Example: a row first drawn bound and later returned as 0 gets its button hidden and
     * its row click restored.
     */
    private void setItemState(int thirdPartyState, View itemView, String shopName, View.OnClickListener itemClick, View.OnClickListener bindingView) {
        itemView.setVisibility(View.VISIBLE);
        if (0 == thirdPartyState) {
            itemView.findViewById(R.id.thirdparty_item_btn).setVisibility(View.GONE);
            itemView.findViewById(R.id.thirdparty_item_type).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.thirdparty_item_next).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.thirdparty_item_link_space).setVisibility(View.GONE);
            itemView.setOnClickListener(itemClick);
        } else {
            ((TextView) itemView.findViewById(R.id.thirdparty_item_code)).setText(shopName);
            itemView.findViewById(R.id.thirdparty_item_type).setVisibility(View.GONE);
            itemView.findViewById(R.id.thirdparty_item_next).setVisibility(View.GONE);
            itemView.findViewById(R.id.thirdparty_item_btn).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.thirdparty_item_link_space).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.thirdparty_item_btn).setOnClickListener(bindingView);
            // Clearing the row listener keeps a bound row from re-entering the binding flow; only
            // its button reacts.
            itemView.setOnClickListener(null);
        }
    }

}
