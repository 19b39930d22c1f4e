/*
 * Keeps WebActivity's title and WebView setup but overrides loadUrl, so the page is opened through
 * the Baichuan trade SDK's openByUrl instead of being loaded by the WebView itself.
 */
package com.fenrono.shop.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.fenrono.shop.utils.LoggerUtils;

import java.util.HashMap;

/**
 * 淘宝授权页：通过百川打开，使淘宝登录态生效
 */
public class TaoBaoWebActivity extends WebActivity {

    @Override
    protected void loadUrl(WebView webView, String url) {
        // Besides the URL, the SDK gets default clients, default show params and an empty HashMap;
        // success is ignored.
        AlibcTrade.openByUrl(this, "", url, webView, new WebViewClient(), new WebChromeClient(),
                new AlibcShowParams(), null, new HashMap<>(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    // Failures are only logged under "tao"; the activity is not finished.
                    @Override
                    public void onFailure(int code, String msg) {
                        LoggerUtils.e("tao", "淘宝授权页打开失败 code=" + code + ", msg=" + msg);
                    }
                });
    }
}
