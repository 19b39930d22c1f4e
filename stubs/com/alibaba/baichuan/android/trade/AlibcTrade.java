// Stand-in for Alibaba Baichuan's AlibcTrade (shopping SDK): loads the url into the given WebView, or
// opens it in the Taobao app; a url that nothing can open fails with -1.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;

import java.util.Map;

public class AlibcTrade {

    public static int openByUrl(Activity activity, String pageName, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, Object taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView != null) {
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (showParams != null && showParams.getOpenType() == OpenType.Native) {
            intent.setPackage("com.taobao.taobao");
            intent.putExtra("backURL", showParams.getBackUrl());
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onFailure(-1, "无法打开页面");
            return -1;
        }
        activity.startActivity(intent);
        return 0;
    }
}
