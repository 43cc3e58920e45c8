/*
 * Robolectric tests of MainActivity, opened through PageTestSupport at the home page. The tabs and
 * the pager stay in step, and the fromWhere extra picks the first tab. The home WebView sends
 * followed links to the browser screen, and back twice within 2000 ms finishes every activity.
 * getDeviceInfo picks a device id by falling back from one source to the next.
 */
package com.bravavio.web177go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravavio.ui.BaseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends PageTestSupport {
    private ViewPager pager;

    /**
     * Overloads the helper with page 0 and keeps the pager for the checks below.
     */
    private void open(String fromWhere) throws Exception {
        open(fromWhere, 0);
        pager = main.findViewById(R.id.my_viewPager);
    }

    private int checkedTab() {
        return ((RadioGroup) main.findViewById(R.id.rg_nav)).getCheckedRadioButtonId();
    }

    private int emptyView(int page) {
        return main.pages.get(page).getView().findViewById(R.id.ll_empty).getVisibility();
    }

    @Test
    public void tabsSwitchPagesAndStartTheirLoad() throws Exception {
        open(null);
        // After open, the favourites page's empty view is still INVISIBLE; it shows only once the
        // tab is chosen and the loads finish, so choosing a tab is what starts that page's load.
        assertEquals(View.INVISIBLE, emptyView(1));
        ((RadioButton) main.findViewById(R.id.rb_collect)).setChecked(true);
        assertEquals(1, pager.getCurrentItem());
        awaitLoads();
        assertEquals(View.VISIBLE, emptyView(1));

        ((RadioButton) main.findViewById(R.id.rb_history)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        awaitLoads();
        assertEquals(View.VISIBLE, emptyView(2));

        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void swipingChecksTheTab() throws Exception {
        open(null);
        // setCurrentItem stands for a swipe; each page change checks the matching radio button.
        pager.setCurrentItem(2);
        assertEquals(R.id.rb_history, checkedTab());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_collect, checkedTab());
        pager.setCurrentItem(0);
        assertEquals(R.id.rb_home, checkedTab());
    }

    @Test
    public void fromWherePicksTheStartingTab() throws Exception {
        open("collect");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_collect, checkedTab());
        open("history");
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.rb_history, checkedTab());
        // Any value other than collect or history, such as null or "other", starts on the home
        // tab.
        open("other");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.rb_home, checkedTab());
    }

    @Test
    public void homePageOpensFollowedLinksInTheBrowser() throws Exception {
        open(null);
        WebView home = main.findViewById(R.id.content_webview);
        assertEquals("http://m.webportal.example/", shadowOf(home).getLastLoadedUrl());

        // Returning true keeps the home WebView where it is: the link goes to the browser screen
        // as its url extra, and the last loaded url is still the home page.
        assertTrue(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "http://page.test/link"));
        assertOpenedBrowser("http://page.test/link");
        assertEquals("http://m.webportal.example/", shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void secondBackWithinTwoSecondsFinishesEveryActivity() throws Exception {
        // SubActivity is built first, so it is registered before main; its own back press shows no
        // exit toast.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class,
                new Intent().putExtra("url", "http://page.test/a")).setup().get();
        sub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ShadowToast.shownToastCount());

        open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(sub.isFinishing());

        // 2100 ms is past the window, so this press warns again, making two toasts, and starts a
        // new window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // At 1500 ms into the new window, this press finishes main and, through the shared
        // activity list, sub as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertTrue(sub.isFinishing());
    }

    @Test
    public void deviceInfoFallsBackFromPhoneIdToMacToAndroidId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        JSONObject info = new JSONObject(BaseActivity.getDeviceInfo(app));
        // The mac reported by the wifi shadow is kept to compare with the fallback below.
        String mac = info.getString("mac");
        assertEquals("356938035643809", info.getString("device_id"));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("");
        // An empty phone id counts as missing, so device_id falls back to the mac.
        assertEquals(mac, new JSONObject(BaseActivity.getDeviceInfo(app)).getString("device_id"));

        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setMacAddress("");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // With the mac also empty, the secure ANDROID_ID setting is used.
        assertEquals("a1b2c3", new JSONObject(BaseActivity.getDeviceInfo(app)).getString("device_id"));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // Without the phone-state permission, getDeviceInfo returns null rather than JSON.
        assertNull(BaseActivity.getDeviceInfo(app));
    }
}
