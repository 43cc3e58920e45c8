/*
 * Receives the splash delay message and, for code 100, sends SplashActivity on to MainActivity;
 * messages with any other code are ignored.
 */
package com.bravavio.web177go;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    private final SplashActivity activity;
    SplashHandler(SplashActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                activity.goToMain();
                break;

        }
    }
}
