/*
 * Common base for the app's activities. On creation it registers the activity with AppManager,
 * makes a BackKeyHandler and builds a device identity string. It routes the back key to that
 * handler only in MainActivity, and reports pause and resume to MobclickAgent analytics.
 */
package com.bravavio.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.bravavio.adapter.BackKeyHandler;
import com.bravavio.manager.AppManager;
import com.bravavio.web177go.MainActivity;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    private BackKeyHandler backHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        backHandler = new BackKeyHandler(this);
        getDeviceInfo(this);
    }

    /**
     * Builds a JSON string holding the Wi-Fi MAC address and a device_id. The device_id falls back
     * from the telephony device id to the MAC, and then to ANDROID_ID, whenever the previous value
     * is empty. Any exception, such as one from a missing permission, makes it return null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only MainActivity's back presses go to BackKeyHandler; other activities, and every other
        // key, get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (this instanceof MainActivity) {
                return backHandler.handleKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);          // 在此增加页面统计代码 ， 一对俩
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
