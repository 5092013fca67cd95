/*
 * Loads one page into the layout's WebView, choosing between plain loadUrl and the variant with
 * extra headers from a boolean extra.
 */
package com.lanledor.letgotips.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页: shows extra "url"; with extra "session" true the request carries the "sessionid" header.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("session", false)) {
            Map<String, String> headers = new HashMap<>();
            // The header map goes only with this first request; pages reached from it are loaded
            // without the header.
            headers.put("sessionid", SPUtil.getInstance(this).getSession());
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }
}
