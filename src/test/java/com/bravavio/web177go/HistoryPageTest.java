/*
 * Robolectric tests of the history page, index 2 on the main screen. Rows added through HistoryDao
 * show newest first and once per url, and a tap opens the browser screen. A long press or the
 * clear control deletes rows after a confirming dialog.
 */
package com.bravavio.web177go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.bravavio.db.dao.HistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryPageTest extends PageTestSupport {
    private void openHistory(String... urls) throws Exception {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        for (String url : urls) {
            dao.add("title " + url, url);
        }
        open("history", 2);
    }

    @Test
    public void rowsShowNewestFirstOncePerUrlAndTapOpens() throws Exception {
        openHistory("http://a.test/", "http://b.test/", "http://a.test/");
        // a was added again last, so it moves to the top and appears only once.
        assertEquals(List.of("http://a.test/", "http://b.test/"), shownUrls());
        assertEquals(View.VISIBLE, visibility(R.id.tv_clear));

        tap(1);
        assertOpenedBrowser("http://b.test/");
    }

    @Test
    public void reloadChangesRowsOnlyOnTheMainThread() throws Exception {
        openHistory("http://a.test/");
        new HistoryDao(main).add("title b", "http://b.test/");
        // As on the favourites page, b shows only once the queued result runs on the main looper.
        assertEquals(List.of("http://a.test/"), urlsWhileReloading(2));
        awaitLoads();
        assertEquals(List.of("http://b.test/", "http://a.test/"), shownUrls());
    }

    @Test
    public void longPressAsksThenDeletesOneRow() throws Exception {
        openHistory("http://a.test/", "http://b.test/");
        // The negative answer is given first and only returns the message; the positive answer
        // deletes a single row from the list and the table.
        assertEquals("确定要删除此记录吗？", longPress(0, DialogInterface.BUTTON_NEGATIVE));
        longPress(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("http://a.test/"), shownUrls());
        assertEquals(1, new HistoryDao(main).getAll().size());
        longPress(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
    }

    @Test
    public void clearAsksThenEmptiesListAndTable() throws Exception {
        openHistory("http://a.test/", "http://b.test/");
        page.findViewById(R.id.tv_clear).performClick();
        assertEquals("确定要清空历史记录吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list and controls are read only after awaitLoads, so the emptied state is expected
        // once the background work and the looper have run.
        awaitLoads();
        assertEquals(0, shownUrls().size());
        assertEquals(0, new HistoryDao(main).getAll().size());
        // With no rows the clear control is INVISIBLE, keeping its space, and the empty view
        // shows.
        assertEquals(View.INVISIBLE, visibility(R.id.tv_clear));
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
    }

    @Test
    public void noRowsShowsTheEmptyViewAndBackCloses() throws Exception {
        openHistory();
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertEquals(View.INVISIBLE, visibility(R.id.tv_clear));
        page.findViewById(R.id.ll_back).performClick();
        assertTrue(main.isFinishing());
    }
}
