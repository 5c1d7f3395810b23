/*
 * Loads the page named by the URL intent extra into a WebView and shows a progress bar until
 * loading reaches 100 percent.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 文章: 网页 (extra "URL") 和加载进度条
 */
public class WenzhangBaseActivity extends AppCompatActivity {

    ProgressBar progressBar;
    WebView webView;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("URL");
        // Without the extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    void onBackClick(View view) {
        finish();
    }
}
