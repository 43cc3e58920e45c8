/*
 * Feeds WebView progress and titles back to SubActivity. The progress bar shows while a page loads
 * and hides at 100. Each title received is stored, shown in the search text and counted for
 * history.
 */
package com.bravavio.web177go;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SubChromeClient extends WebChromeClient {
    final SubActivity activity;
    SubChromeClient(SubActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleCount++;
        activity.title = title;
        activity.searchText.setText(title);
    }

}
