/*
 * Runs the launch path by hand under Robolectric. It builds the splash, advances the main looper's
 * clock until the delayed start fires, and takes the intent that start produced. It then builds
 * the main screen from that intent, so the printout shows the main screen as the splash opens it.
 */
package com.bravavio.web177go;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric, and prints what the main screen shows. Not a
 * test: run it with the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash shown; waiting 3 s");
        // Moving the clock 3 s runs the splash's delayed task, which starts the next screen and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + "; opened " + intent.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Idling runs the work posted during creation before any state is read.
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.rg_nav);
        ViewPager pager = main.findViewById(R.id.my_viewPager);
        WebView home = main.findViewById(R.id.content_webview);
        System.out.println("Main screen: tab " + ((RadioButton) main.findViewById(tabs.getCheckedRadioButtonId())).getText()
                + " checked, page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount()
                + ", home page loaded " + shadowOf(home).getLastLoadedUrl());
    }
}
