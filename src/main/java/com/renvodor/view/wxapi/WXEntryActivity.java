/*
 * Handles WeChat SDK callbacks for a login-style authorization and uses them to link a WeChat
 * account to the signed-in user. The SDK hands each incoming intent to this activity, which then
 * calls back into onResp. A successful auth response yields a code. That code is exchanged with
 * the WeChat API for token data, and the returned openid is sent to the app's bindWechat endpoint.
 * The result is shown as a toast, and the activity then closes.
 */
package com.renvodor.view.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.BindWechatParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI msgApi;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Passes the launching intent to the SDK with this activity as the handler, so the SDK
        // calls onReq or onResp.
        msgApi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running activity receives a new intent, it also goes to the SDK, so that
        // response still reaches onResp.
        msgApi.handleIntent(intent,this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and any unlisted error codes close the activity at once. On ERR_OK,
        // closing is left to getAccentToken's doFinally.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("info", "拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("info", "取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response carries the code needed for the token exchange.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;//即为所需的code
                    getAccentToken(code);
                }
                break;
            default:
                finish();
                break;
        }
    }

    private void getAccentToken(String code) {
        // Runs as two chained requests: the token exchange, then flatMap into bindWechat with the
        // stored account token. Both run on the IO scheduler, and results are delivered on the
        // main thread for the toasts. doFinally finishes the activity once the chain ends, whether
        // it succeeds or fails.
        NetworkService.getWXAPIs()
                .getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .doFinally(this::finish)
                .flatMap(info -> {
                    BindWechatParam param = new BindWechatParam("0","0",info.getOpenid());
                    return NetworkService.getAppAPIs().bindWechat(AccountUtils.getToken(), param);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        // The server signals success with the string code "200". Any other code
                        // shows the server's own message.
                        if(info.getCode().equals("200")) {
                            ResUtils.showToast(ResUtils.getString(R.string.bind_succeed));
                        } else {
                            ResUtils.showToast(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when either the token exchange or the bind call fails.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg,"绑定微信"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void wechatExist(String openID){
    }

    private void getUID(String openID, String nick, int uid){

    }

    private void bindover(){
    }
}
