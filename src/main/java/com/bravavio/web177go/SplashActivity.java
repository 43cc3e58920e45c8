/*
 * Shows a splash screen and, after a three-second delay, opens MainActivity and closes itself. The
 * delay is a message with code 100 posted to SplashHandler, which calls goToMain. onDestroy
 * removes that message.
 */
package com.bravavio.web177go;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.update.UmengUpdateAgent;

public class SplashActivity extends Activity {
    private Boolean isFirstIn = false;

    private Handler handler = new SplashHandler(this);

    private void init() {
        handler.sendEmptyMessageDelayed(100, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    /**
     * Finishes after starting MainActivity, so Back from the main screen does not return to the
     * splash. It then calls the Umeng update agent.
     */
    final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();

        //友盟
        UmengUpdateAgent.update(this);
    }

    /**
     * Leaving the splash early, by Back, drops the pending message so MainActivity does not open.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(100);
        super.onDestroy();
    }



}
