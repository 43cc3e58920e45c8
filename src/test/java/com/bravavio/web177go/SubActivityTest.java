/*
 * Robolectric tests of SubActivity, the browser screen opened with a url extra. The tests drive
 * the WebView by hand, calling the chrome and web client callbacks and filling the shadow's
 * history. They then check what the screen shows: progress and title, history rows, links kept in
 * place, toolbar and back-key navigation, the search bar, the menu's favourite toggle, full
 * screen, and the links back to the main screen's lists.
 */
package com.bravavio.web177go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.db.dao.CollectDao;
import com.bravavio.db.dao.HistoryDao;
import com.bravavio.model.RecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {
    /**
     * Every test opens this url, so it is the first history entry and the url the favourite toggle
     * stores.
     */
    private static final String URL = "http://page.test/a";

    private SubActivity activity;
    private WebView webView;
    private ShadowWebView web;

    /**
     * Builds a fresh activity on each call; the fields then refer to the newest one.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class).putExtra("url", URL);
        activity = Robolectric.buildActivity(SubActivity.class, intent).setup().visible().get();
        webView = activity.findViewById(R.id.sub_webview);
        web = shadowOf(webView);
        // As on a device, the shown screen's focus is the WebView that init() focused.
        shadowOf(activity).setCurrentFocus(webView);
    }

    /** Plays the engine: two pages visited, so there is one step back. */
    private void visitSecondPage() {
        // The entries are pushed by hand around the followed link, so the shadow holds a and then
        // b, giving one step back.
        web.pushEntryToHistory(URL);
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://page.test/b");
        web.pushEntryToHistory("http://page.test/b");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pageLoadShowsProgressTitleAndRecordsHistory() {
        open();
        assertEquals(URL, web.getLastLoadedUrl());
        WebChromeClient chrome = web.getWebChromeClient();
        chrome.onProgressChanged(webView, 40);
        // Progress below 100 shows the bar; 100 hides it as INVISIBLE.
        assertEquals(View.VISIBLE, visibility(R.id.progressbar));
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, visibility(R.id.progressbar));
        chrome.onReceivedTitle(webView, "Page A");
        // The received title replaces the search bar text, and the finish then stores it with the
        // url as one history row.
        assertEquals("Page A", text(R.id.tv_search));
        web.getWebViewClient().onPageFinished(webView, URL);

        List<RecordItem> rows = new HistoryDao(activity).getAll();
        assertEquals(1, rows.size());
        assertEquals("Page A", rows.get(0).getTitle());
        assertEquals(URL, rows.get(0).getUrl());
    }

    @Test
    public void historyIsWrittenOnlyAfterExactlyOneTitle() {
        open();
        WebViewClient client = web.getWebViewClient();
        // A finish before any title records nothing, and so does a finish after two titles; the
        // single title that follows is recorded, so the count starts again after each finish.
        client.onPageFinished(webView, URL);
        web.getWebChromeClient().onReceivedTitle(webView, "one");
        web.getWebChromeClient().onReceivedTitle(webView, "two");
        client.onPageFinished(webView, URL);
        assertEquals(0, new HistoryDao(activity).getAll().size());

        // The next page, with one title, is recorded again.
        web.getWebChromeClient().onReceivedTitle(webView, "three");
        client.onPageFinished(webView, "http://page.test/c");
        assertEquals(1, new HistoryDao(activity).getAll().size());
    }

    @Test
    public void followedLinkLoadsInPlaceAndSslErrorCancels() {
        open();
        // Returning true with the url loaded here means links stay in this screen; the url also
        // becomes the search bar text and the url field.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://page.test/b"));
        assertEquals("http://page.test/b", web.getLastLoadedUrl());
        assertEquals("http://page.test/b", text(R.id.tv_search));
        assertEquals("http://page.test/b", activity.url);

        // Records whether the client cancels the handler; the test expects it to cancel on an SSL
        // error rather than proceed.
        final boolean[] cancelled = {false};
        web.getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void navigationButtonsWalkTheHistory() {
        open();
        visitSecondPage();
        // Forward before any back calls nothing.
        click(R.id.ll_forward);
        assertEquals(0, web.getGoForwardInvocations());

        click(R.id.ll_back);
        assertEquals(1, web.getGoBackInvocations());
        // goBack runs once and goingBack is set; the forward icon switches to its normal image
        // while a step forward exists.
        assertTrue(activity.goingBack);
        assertEquals(R.mipmap.navbar_forward_normal,
                shadowOf(activity.findViewById(R.id.iv_forward).getBackground()).getCreatedFromResId());
        click(R.id.ll_forward);
        assertEquals(1, web.getGoForwardInvocations());
        // After the step forward, the icon is disabled again.
        assertEquals(R.mipmap.navbar_forward_disabled,
                shadowOf(activity.findViewById(R.id.iv_forward).getBackground()).getCreatedFromResId());

        // The floating back button goes back too, refresh reloads once, and home only finishes the
        // screen.
        click(R.id.ll_float_back);
        assertEquals(2, web.getGoBackInvocations());
        click(R.id.ll_refresh);
        assertEquals(1, web.getReloadInvocations());
        click(R.id.ll_home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryFinishes() {
        open();
        // With one page there is nothing to go back to, so back finishes the screen instead.
        click(R.id.ll_back);
        assertEquals(0, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWalksWebHistoryThenFinishes() {
        open();
        visitSecondPage();
        // Robolectric's WebView engine does not hand keys to the listener, so the test does.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press goes back and is consumed; the second finds no history left and finishes
        // the activity without another goBack.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchLoadsTheEncodedQuery() {
        open();
        click(R.id.ll_search_bar);
        // Tapping the bar shows the input and its overlay.
        assertEquals(View.VISIBLE, visibility(R.id.et_search));
        assertEquals(View.VISIBLE, visibility(R.id.search_hover));
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(" hello world ");
        // The watcher relabels the toggle after each setText: text reads 搜索, and spaces alone read
        // 取消.
        assertEquals("搜索", text(R.id.tv_search_or_cancel));
        input.setText("  ");
        assertEquals("取消", text(R.id.tv_search_or_cancel));
        input.setText(" hello world ");

        click(R.id.ll_search_or_cancel);
        // The query is trimmed and its space sent as %20 in the word parameter of the search url;
        // the input and the overlay then close.
        assertEquals("http://m.baidu.com/s?tn=YOUR_TN_ID&word=hello%20world", web.getLastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.et_search));
        assertEquals(View.GONE, visibility(R.id.search_hover));
    }

    @Test
    public void cancelAndOverlayLeaveSearchWithoutLoading() {
        open();
        click(R.id.ll_search_bar);
        // With the input empty the toggle reads 取消, so pressing it closes the search and loads
        // nothing.
        click(R.id.ll_search_or_cancel);
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.et_search));

        click(R.id.ll_search_bar);
        ((EditText) activity.findViewById(R.id.et_search)).setText("typed");
        click(R.id.search_hover);
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.search_hover));
        // The overlay closes the search even with text typed, and it empties the input.
        assertEquals("", text(R.id.et_search));
    }

    @Test
    public void menuOpensWithFavouriteStateAndClosesOnOverlayTouch() {
        open();
        click(R.id.ll_nav);
        assertEquals(View.VISIBLE, visibility(R.id.ll_menu));
        assertEquals(View.VISIBLE, visibility(R.id.hover));
        assertEquals("添加收藏", text(R.id.rb_add_collect));
        // A second press on the nav button closes the menu; the overlay goes INVISIBLE, not GONE.
        click(R.id.ll_nav);
        assertEquals(View.GONE, visibility(R.id.ll_menu));
        assertEquals(View.INVISIBLE, visibility(R.id.hover));

        new CollectDao(activity).insert("A", URL, "no");
        click(R.id.ll_nav);
        // Once the url is a favourite the item reads 取消收藏, so its label is set each time the menu
        // opens.
        assertEquals("取消收藏", text(R.id.rb_add_collect));
        long now = SystemClock.uptimeMillis();
        // A touch on the overlay is consumed and closes the menu.
        assertTrue(activity.findViewById(R.id.hover).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(View.GONE, visibility(R.id.ll_menu));
        assertEquals(View.INVISIBLE, visibility(R.id.hover));
    }

    @Test
    public void favouriteToggleAddsAndRemovesWithSnackbar() {
        open();
        // The title received before the toggle is the one saved with the favourite.
        web.getWebChromeClient().onReceivedTitle(webView, "Page A");
        CollectDao dao = new CollectDao(activity);
        click(R.id.ll_nav);
        click(R.id.rb_add_collect);
        assertTrue(dao.existsByUrl(URL));
        assertEquals("Page A", dao.getAll().get(0).getTitle());
        assertEquals("添加收藏成功！", text(R.id.snackbar_text));
        // The toggle confirms with a snackbar and closes the menu.
        assertEquals(View.GONE, visibility(R.id.ll_menu));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1500 ms of looper time the snackbar has left the view tree.
        assertNull(activity.findViewById(R.id.snackbar_text));

        // performClick still works on the closed menu's item; with the url stored, this click
        // removes the favourite.
        click(R.id.rb_add_collect);
        assertFalse(dao.existsByUrl(URL));
        assertEquals("取消收藏成功！", text(R.id.snackbar_text));
    }

    @Test
    public void fullScreenIsEnteredLeftAndRemembered() {
        open();
        click(R.id.rb_fullscreen);
        // Full screen hides the search bar as GONE and the bottom bar as INVISIBLE, and shows the
        // floating bar.
        assertEquals(View.GONE, visibility(R.id.ll_search_bar));
        assertEquals(View.INVISIBLE, visibility(R.id.ll_bottom));
        assertEquals(View.VISIBLE, visibility(R.id.rl_float));

        // A newly built activity starts in full screen, so the choice outlives the activity;
        // leaving full screen is remembered the same way.
        open();
        assertEquals(View.GONE, visibility(R.id.ll_search_bar));
        assertEquals(View.VISIBLE, visibility(R.id.rl_float));
        click(R.id.ll_float_unfullscreen);
        assertEquals(View.VISIBLE, visibility(R.id.ll_search_bar));
        assertEquals(View.VISIBLE, visibility(R.id.ll_bottom));
        assertEquals(View.INVISIBLE, visibility(R.id.rl_float));

        open();
        assertEquals(View.VISIBLE, visibility(R.id.ll_search_bar));
    }

    @Test
    public void menuOpensHistoryAndFavouritesOnMainScreen() {
        open();
        click(R.id.rb_history);
        // History and favourites in the menu start MainActivity with fromWhere naming the list;
        // exactly two starts happen, with no third one queued.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("history", intent.getStringExtra("fromWhere"));
        click(R.id.rb_collect);
        assertEquals("collect", shadowOf(activity).getNextStartedActivity().getStringExtra("fromWhere"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
