/*
 * Times back presses by uptime; a quick second press hands the exit to AppManager, which finishes
 * every registered activity.
 */
package com.bravavio.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bravavio.manager.AppManager;

/**
 * Back on the main screen: the first press warns, a second one within 2000 ms leaves the app.
 */
public class BackKeyHandler {
    private final Activity activity;
    private long lastPressTime = 0;

    public BackKeyHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        long now = SystemClock.uptimeMillis();
        // Presses exactly 2000 ms apart still exit, while a press 2100 ms after the last one warns
        // and restarts the window; both branches report the key as handled.
        if (lastPressTime == 0 || now - lastPressTime > 2000) {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastPressTime = now;
        } else {
            AppManager.getInstance().finishAllActivity();
        }
        return true;
    }
}
