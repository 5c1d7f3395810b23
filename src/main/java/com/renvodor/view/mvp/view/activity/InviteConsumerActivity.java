/*
 * Shows the logged-in user's invitation screen: a list of invited clients filled by the presenter,
 * and three ways to share one invite link. The presenter is created in initData, and initData and
 * process forward to its methods of the same name; it calls back into setData, which replaces the
 * adapter's list. Sharing goes either to the WeChat SDK as a web-page message with scene 0 or 1,
 * or into a dialog that shows the same link as a QR code. The link is built once in initData, so
 * every share handler reads whatever shareUrl held then.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.InviteInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.RecommendAdapter;
import com.renvodor.view.mvp.contract.InviteConsumerActivityContract;
import com.renvodor.view.mvp.presenter.InviteConsumerActivityPresenter;
import com.renvodor.view.mvp.view.dialog.ShareQrCodeDialog;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InviteConsumerActivity extends BaseActivity implements InviteConsumerActivityContract.View {
    /**
     * Held for the activity's lifetime; setData only replaces its items, and the empty-view layout
     * set in initViewListener appears while it has none.
     */
    RecommendAdapter adapter = new RecommendAdapter();
    private InviteConsumerActivityContract.Presenter mPresenter;
    /**
     * Empty until initData builds the link; the two WeChat handlers and the QR-code dialog all
     * read this one field, so they always share the same URL.
     */
    private String shareUrl = "";

    /**
     * Opens the invite screen only for a logged-in account; otherwise it opens the login screen
     * with a fresh empty bundle, so the caller's bundle is not passed on.
     */
    public static void startActivity(Context context, Bundle bundle) {
        if (AccountUtils.isLogin()) {
            Intent intent = new Intent(context, InviteConsumerActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            LoginActivity.startActivity(context, new Bundle());
        }
    }

    @BindView(R.id.invite_consumer_close)
    CommonTitleBar mTitle;
    @BindView(R.id.invite_consumer_share_wx)
    View shareWx;
    @BindView(R.id.invite_consumer_share_wx_img)
    View shareWxCircle;
    @BindView(R.id.invite_consumer_share_qr_code)
    View shareQrCode;
    @BindView(R.id.form_rcy)
    RecyclerView recyclerView;

    @Override
    protected void initData() {
        mPresenter = new InviteConsumerActivityPresenter(this);
        mPresenter.initData();

        // The link carries the account id and the value stored under "loginCache", the same
        // preference key LoginActivity reads to pre-fill its account field.
        shareUrl = String.format("http://cdn.app.example/clientInvite.html?userId=%s&userMobile=%s", AccountUtils.getID(), SPStaticUtils.getString("loginCache"));
    }

    @Override
    protected void initExtraData(Intent intent) {
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_invite_consumer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setDarkMode(getWindow());
    }

    @Override
    protected void initViewListener() {
        mTitle.getLeftImageButton().setOnClickListener(v -> finish());
        // The title bar's right text opens the invite rules page in WebActivity, passing the page
        // under the "URL" key.
        mTitle.getRightTextView().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("URL", "http://cdn.app.example/clientInviteClientRule.html");
            WebActivity.startActivity(this, bundle);
        });

        // Both WeChat buttons call share with the same link and differ only in the value that ends
        // up in SendMessageToWX.Req.scene: 0 for a chat session, 1 for the timeline.
        shareWx.setOnClickListener(v -> {
            share(getBaseContext(), 0);
        });
        shareWxCircle.setOnClickListener(v -> {
            share(getBaseContext(), 1);
        });

        shareQrCode.setOnClickListener(v -> {
            ShareQrCodeDialog shareQrCodeDialog = new ShareQrCodeDialog(this, shareUrl);
            shareQrCodeDialog.show();
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ErrorLinearLayoutManager(getBaseContext()));

        adapter.setEmptyView(R.layout.rcy_invite_empty, recyclerView);

    }

    /**
     * Builds a web-page message around shareUrl and sends it through an IWXAPI that is created and
     * registered afresh on every call; once sendReq is called the SDK takes over, and no result is
     * read here.
     */
    private void share(Context context, int scene) {
        //1.初始化微信api
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        //2.初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;

        //3.用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);

        msg.title = "邀请有礼";
        msg.description = "邀好友 赚福利";

        // For the timeline scene the title is replaced by the description text, so that message
        // carries one line as its title; chat shares keep both the title and the description.
        if (scene == 1) msg.title = msg.description;

        //设置缩略图
        Bitmap bmp = ImageUtils.getBitmap(R.mipmap.ico_gifts_0);
        // The gift icon is scaled to 100 by 71 pixels and PNG-encoded into thumbData before the
        // request is built.
        Bitmap thumbBitmap = ImageUtils.scale(bmp, 100, 71);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumbBitmap, Bitmap.CompressFormat.PNG);


        //4.构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the fixed string "share", so separate share requests cannot be
        // told apart by it.
        req.transaction = "share";
        req.message = msg;
        req.scene = scene;

        //5.调用api接口，发送数据到微信
        api.sendReq(req);
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    /**
     * A null payload is ignored and the current list stays on screen; a non-null one replaces the
     * adapter's items with its client list.
     */
    @Override
    public void setData(InviteInfo.DataBean data) {
        if (data != null) {
            adapter.setNewData(data.getClientList());
        }
    }

    @Override
    public void showMessage(String msg) {

    }
}
