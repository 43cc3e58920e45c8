/*
 * Keeps navigation inside SubActivity's WebView and updates its shared state. Each intercepted
 * link becomes the current url and loads here. Each finished page may be written to history and
 * clears the back and forward flags. SSL errors cancel the load.
 */
package com.bravavio.web177go;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SubWebViewClient extends WebViewClient{
    final SubActivity activity;
    SubWebViewClient(SubActivity activity){
        this.activity=activity;
    }

    // 重写此方法表明点击网页里面的链接还是在当前的webView里跳转
    // 跳转
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the app handled the link. Loading it here keeps
        // navigation in this view and keeps activity.url in step with the page.
        activity.url = url;
        activity.searchText.setText(activity.url);
        activity.webView.loadUrl(activity.url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // History is written only when exactly one title arrived. The counter resets at every
        // finished page.
        if(activity.titleCount==1)
        {
            activity.historyStore.add(activity.title,url);
        }
        activity.titleCount=0;
        // After a Back or Forward step, the search text shows the finished page's title instead of
        // a url set by shouldOverrideUrlLoading.
        if (activity.goingBack) {
            activity.searchText.setText(view.getTitle());
            activity.goingBack=false;
        }

        if (activity.goingForward) {
            activity.searchText.setText(view.getTitle());
            activity.goingForward=false;
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时不继续加载
        handler.cancel();
    }
}
