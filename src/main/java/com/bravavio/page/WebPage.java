/*
 * Shows a fixed start page in a WebView set up for zooming, wide-viewport fitting, JavaScript and
 * DOM storage, with caching turned off. createView configures the view. init loads the page and
 * installs WebPageClient, which sends each further navigation to SubActivity.
 */
package com.bravavio.page;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bravavio.ui.BasePage;
import com.bravavio.web177go.R;

public class WebPage extends BasePage {
    private LinearLayout root;
    private WebView webView;

    public WebPage(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        root = (LinearLayout) View.inflate(context, R.layout.layout_webview, null);
        webView = (WebView) root.findViewById(R.id.content_webview);

        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.requestFocus();

        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放，自适应屏幕，会自动调整
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this starts the page zoomed out to fit the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        //告诉WebView启用JavaScript执行。默认的是false。
        webView.getSettings().setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        return root;
    }

    @Override
    public void init() {
        webView.loadUrl("http://m.webportal.example/");
        webView.setWebViewClient(new WebPageClient(this));
    }
}
