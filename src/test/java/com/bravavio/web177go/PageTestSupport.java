/*
 * Helpers shared by the main-screen tests. open builds MainActivity with a fromWhere extra, waits
 * for the loads and keeps one page's view and ListView. The other helpers read rows from the
 * adapter, tap or long-press them, and check the last started activity. Page loads run on threads
 * and post their results to the main looper, so waiting means joining those threads and then
 * idling the looper; urlsWhileReloading stops between those two steps.
 */
package com.bravavio.web177go;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.model.RecordItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Opens the main screen at a list page and works its rows as a person would. */
abstract class PageTestSupport {
    /**
     * All three fields are replaced by each open call.
     */
    MainActivity main;
    View page;
    ListView list;

    /** Waits for the pages' load threads, then runs what they posted to the main looper. */
    static void awaitLoads() throws InterruptedException {
        joinLoads();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void joinLoads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Load threads are recognised by a class name ending in LoadThread; join gives up
            // after 5000 ms without failing, which leaves later asserts to catch a stuck load.
            if (thread.getClass().getSimpleName().endsWith("LoadThread")) {
                thread.join(5000);
            }
        }
    }

    /** Loads the page again and returns the urls shown once its thread is done, before the main looper runs. */
    List<String> urlsWhileReloading(int index) throws InterruptedException {
        main.pages.get(index).init();
        joinLoads();
        return shownUrls();
    }

    void open(String fromWhere, int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromWhere", fromWhere);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        awaitLoads();
        page = main.pages.get(index).getView();
        list = page.findViewById(R.id.listview);
    }

    /** Asserts that the last thing started is the browser screen at this url. */
    void assertOpenedBrowser(String url) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    List<String> shownUrls() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            urls.add(((RecordItem) list.getAdapter().getItem(i)).getUrl());
        }
        return urls;
    }

    int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    void tap(int position) {
        // Runs pending main-looper work first, so the rows a notify asked for are laid out before
        // getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // The position is passed as the id too, matching HistoryAdapter's getItemId.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Long-presses a row and answers the dialog, whose message is returned. */
    String longPress(int position, int answer) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(answer).performClick();
        // Idling runs whatever the answer posted before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }
}
