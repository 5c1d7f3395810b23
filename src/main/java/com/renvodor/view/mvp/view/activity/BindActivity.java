/*
 * Shows whether the account is bound to WeChat and lets the user change it. Each onResume shows a
 * loading animator and asks the presenter for the bind state. onRequestBindStateComplete then sets
 * the label to "已绑定" with a green tick, or to "去绑定" without one, and onRequestComplete hides the
 * animator. The label's text doubles as the state: a tap starts a WeChat authorization request
 * when it reads "去绑定", or opens a confirm dialog for unbinding when it reads "已绑定".
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.BindActivityContract;
import com.renvodor.view.mvp.presenter.BindActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 账号绑定界面
 */

public class BindActivity extends BaseActivity implements BindActivityContract.View {
    @BindView(R.id.bind_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.wechat_bind_block)
    LinearLayout mWechatBlock;
    @BindView(R.id.bind_wechat)
    TextView mBindWechatTv;

    private BindActivityContract.Presenter mPresenter;
    /**
     * Created in initData and used by the click listener, so a tap before initData has run would
     * hit null.
     */
    private IWXAPI mWXApi;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_bind;
    }

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new BindActivityPresenter(this);
        mPresenter.initData();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, s) -> {
            if(action == 2) {
                finish();
            }
        });
        mWechatBlock.setOnClickListener(v -> {
            // The label text decides the action, so these strings must match the ones set in
            // onRequestBindStateComplete and onUnregisterWechatComplete exactly. Any other text
            // makes the tap do nothing.
            if("去绑定".contentEquals(mBindWechatTv.getText())) {
                // When the WeChat app is not installed, only a toast is shown and no request is
                // sent.
                if (!mWXApi.isWXAppInstalled()) {
                    showMessage(ResUtils.getString(R.string.wechat_uninstall));
                    return;
                }
                showMessage(ResUtils.getString(R.string.wechat_start));
                SendAuth.Req req = new SendAuth.Req();
                // This only sends the authorization request. The label is refreshed later by the
                // bind-state request in onResume, when the page returns to the front.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // registerApp is called again right before sendReq on every tap.
                mWXApi.registerApp("YOUR_WECHAT_APP_ID");
                mWXApi.sendReq(req);
            }
            if("已绑定".contentEquals(mBindWechatTv.getText())) {
                CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
                builder.setDialogType(1);
                builder.setImg(R.mipmap.unregister_bind);
                builder.setTitle(ResUtils.getString(R.string.operator_hint));
                builder.setTitleHint(ResUtils.getString(R.string.unregister_wechat_hint));
                builder.setNegativeBtnName(ResUtils.getString(R.string.cancel));
                builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
                builder.setNegativeBtnClickListener(Dialog::dismiss);
                // Confirming shows the loading animator and asks the presenter to unbind. The
                // dialog closes at once instead of waiting for the result.
                builder.setPositiveBtnClickListener((param) -> {
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                    mPresenter.unregisterWechat();
                    param.dismiss();
                });
                builder.build(BindActivity.this).show();
            }
        });
    }            

    @Override
    protected void process() {

    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void onRequestBindStateComplete(boolean isBind) {
        Drawable drawable = ResUtils.getDrawable(R.mipmap.icon_selected_green);
        // The tick is sized to 12dp square. setCompoundDrawables draws a drawable only when its
        // bounds are set, unlike the WithIntrinsicBounds variant.
        int dp12 = SizeUtils.dp2px(12f);
        drawable.setBounds(0, 0, dp12, dp12);
        if(isBind) {
            mBindWechatTv.setTextColor(ResUtils.getColor(R.color.mid_green));
            mBindWechatTv.setText("已绑定");
            mBindWechatTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            mBindWechatTv.setTextColor(ResUtils.getColor(R.color.bind_orange));
            mBindWechatTv.setText("去绑定");
            mBindWechatTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onUnregisterWechatComplete() {
        // Matches the unbound branch of onRequestBindStateComplete. Keep both in step, because the
        // click listener compares against this text.
        mBindWechatTv.setTextColor(ResUtils.getColor(R.color.bind_orange));
        mBindWechatTv.setText("去绑定");
        mBindWechatTv.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, including after leaving for the WeChat request, so the
        // state is fetched again each time.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.requestBindState();
    }
}
