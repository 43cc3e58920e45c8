/*
 * Handles key presses on the SubActivity web view: a Back key-down steps back in the page history
 * when there is one, and otherwise finishes the activity.
 */
package com.bravavio.web177go;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final SubActivity activity;

    BackKeyListener(SubActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回键
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && activity.webView.canGoBack()) {
                activity.webView.goBack();// 返回前一个页面
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish();
            }
        }
        // Returning false when finishing, and for every other key, lets the view's default key
        // handling run as well.
        return false;
    }
}
