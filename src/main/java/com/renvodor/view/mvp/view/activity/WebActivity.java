/*
 * Shows a web page in a WebView, taking the address and an optional title from the launching
 * bundle under "URL" and "MY_TITLE". The view is set up in initView, listeners in
 * initViewListener, and the page is loaded in process, so settings and the client are in place
 * before loading starts. Each resource address loaded is checked for a store-mapping callback;
 * when one appears, the page posts a BindingStoreMappedCallback event on EventBus, shows a success
 * toast and closes.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvodor.view.R;
import com.renvodor.view.eventbus.BindingStoreMappedCallback;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {

    private CommonTitleBar mTitleBar;
    private String mUrl;
    private WebView mWebView;
    /**
     * Null or empty means the page's own document title is shown after loading.
     */
    private String mTitle = null;
    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing URL becomes an empty string rather than null, so loadUrl in process still gets
        // a string.
        mUrl = bundle.getString("URL", "");
        mTitle = bundle.getString("MY_TITLE", null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleBar = (CommonTitleBar)findViewById(R.id.webview_title_bar);
        mWebView = (WebView)findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);//设置支持JS
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据.
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2){
                    finish();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // A non-empty caller title wins; otherwise the WebView's document title is used,
                // so with MY_TITLE absent and a page titled "Help", the bar shows "Help".
                if (mTitle != null && mTitle.length() > 0){
                    mTitleBar.getCenterTextView().setText(mTitle);
                }else{
                    mTitleBar.getCenterTextView().setText(view.getTitle());
                }

                super.onPageFinished(view, url);


            }
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel(); //拒绝无效证书


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Matches the substring anywhere in any resource URL. The event is posted before
                // finish so listeners hear of the binding even as this page closes.
                if (url.contains("storeMappedCallback?")) {
                    EventBus.getDefault().post(new BindingStoreMappedCallback());
                    // The toast is scheduled onto the Android main thread through RxJava rather
                    // than shown directly.
                    Observable.just(0)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                ResUtils.showToast("绑定成功");
                            });
                    finish();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){

        });
    }

    @Override
    protected void process() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the page instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_webview;
    }
}
