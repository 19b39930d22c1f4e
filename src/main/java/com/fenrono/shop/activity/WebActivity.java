/*
 * Shows one page: onCreate takes the intent's title and url extras, makes a JavaScript-enabled
 * WebView the whole content view, then hands it to loadUrl, which subclasses override.
 */
package com.fenrono.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页：标题为 intent 的 "title"，加载 "url"
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // Called last, so overrides get a WebView that is already attached.
        loadUrl(webView, getIntent().getStringExtra("url"));
    }

    protected void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
