/*
 * Shows one article in a WebView, taking the page's URL from the intent that started the screen.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.utils.Constants;

/**
 * The news details screen: loads the article URL handed in "info".
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        setTitle("资讯详情");
    }

    @Override
    protected void setData() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constants.INFO));
    }
}
