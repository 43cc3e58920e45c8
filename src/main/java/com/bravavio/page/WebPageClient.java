/*
 * Keeps links out of the main WebView. It opens each navigation it is asked about in SubActivity,
 * and returning true stops the WebView from loading it itself.
 */
package com.bravavio.page;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.web177go.SubActivity;

class WebPageClient extends WebViewClient {
    final WebPage page;

    WebPageClient(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 自己处理url拦截
        Intent intent = new Intent(page.context, SubActivity.class);
        intent.putExtra("url", url);
        page.context.startActivity(intent);
        return true;
    }
}
