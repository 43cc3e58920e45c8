/*
 * Robolectric tests of the favourites page, index 1 on the main screen, driven through
 * PageTestSupport. Rows stored by CollectDao show newest first, and a tap opens the browser
 * screen. A long press or edit mode deletes rows from both the list and the table, and the empty
 * view replaces the manage control once no rows are left.
 */
package com.bravavio.web177go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.bravavio.db.dao.CollectDao;
import com.bravavio.model.RecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectPageTest extends PageTestSupport {
    /** Opens the favourites tab with these rows put in, oldest first. */
    private void openCollect(String... urls) throws Exception {
        // Rows are written before the activity is built, so the page's first load already finds
        // them.
        CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
        for (String url : urls) {
            dao.insert("title " + url, url, "no");
        }
        open("collect", 1);
    }

    private List<String> storedUrls() {
        List<String> urls = new ArrayList<>();
        for (RecordItem item : new CollectDao(main).getAll()) {
            urls.add(item.getUrl());
        }
        return urls;
    }

    /**
     * Reads the laid-out row at that position, so it relies on a tap or an idle having run the
     * looper first.
     */
    private boolean ticked(int position) {
        return ((CheckBox) list.getChildAt(position).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void rowsShowNewestFirstAndTapOpensThePage() throws Exception {
        openCollect("http://a.test/", "http://b.test/");
        // a was inserted first, so it sits at position 1 and b at position 0.
        assertEquals(List.of("http://b.test/", "http://a.test/"), shownUrls());
        assertEquals(View.INVISIBLE, visibility(R.id.ll_empty));
        assertEquals(View.VISIBLE, visibility(R.id.tv_control));

        tap(1);
        assertOpenedBrowser("http://a.test/");
    }

    @Test
    public void reloadChangesRowsOnlyOnTheMainThread() throws Exception {
        openCollect("http://a.test/");
        new CollectDao(main).insert("title b", "http://b.test/", "no");
        // b is already in the table, but the reload's result is still queued on the main looper,
        // so the list shows only a until that result runs.
        assertEquals(List.of("http://a.test/"), urlsWhileReloading(1));
        awaitLoads();
        assertEquals(List.of("http://b.test/", "http://a.test/"), shownUrls());
    }

    @Test
    public void noRowsShowsTheEmptyViewWithoutManage() throws Exception {
        openCollect();
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertEquals(View.INVISIBLE, visibility(R.id.tv_control));
        page.findViewById(R.id.ll_back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressAsksThenDeletesOneRow() throws Exception {
        openCollect("http://a.test/", "http://b.test/");
        // The negative answer keeps the row; only the positive answer deletes b, from the list and
        // from the table.
        assertEquals("确定要删除此收藏吗？", longPress(0, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, shownUrls().size());

        longPress(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("http://a.test/"), shownUrls());
        assertEquals(List.of("http://a.test/"), storedUrls());
        // Deleting the last row makes the page switch to the empty view and hide the manage
        // control.
        longPress(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertEquals(View.INVISIBLE, visibility(R.id.tv_control));
    }

    @Test
    public void editModeDeletesTheTickedRows() throws Exception {
        openCollect("http://a.test/", "http://b.test/", "http://c.test/");
        // Manage enters edit mode: the control reads 取消, the delete button shows and the title bar
        // is hidden.
        page.findViewById(R.id.tv_control).performClick();
        assertEquals("取消", text(R.id.tv_control));
        assertEquals(View.VISIBLE, visibility(R.id.tv_delete));
        assertEquals(View.GONE, visibility(R.id.ll_title));

        // In edit mode a tap toggles the row's tick and the delete label counts the ticks, showing
        // plain 删除 at zero; no tap opens the browser.
        tap(0);
        tap(1);
        assertEquals("删除[2]", text(R.id.tv_delete));
        tap(1);
        assertEquals("删除[1]", text(R.id.tv_delete));
        assertTrue(ticked(0));
        assertFalse(ticked(1));
        tap(0);
        assertEquals("删除", text(R.id.tv_delete));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(0);
        tap(2);
        // With c and a ticked, delete removes both, leaving b in the list and in the table.
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("http://b.test/"), shownUrls());
        assertEquals(List.of("http://b.test/"), storedUrls());

        tap(0);
        // Deleting the only row leaves the table empty and shows the empty view.
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.ll_empty));
        assertEquals(0, storedUrls().size());
    }

    @Test
    public void cancelLeavesEditModeWithTheTicksCleared() throws Exception {
        openCollect("http://a.test/", "http://b.test/");
        page.findViewById(R.id.tv_control).performClick();
        tap(0);
        // A second press on the control leaves edit mode; after the looper runs, the rebound rows
        // hide their boxes.
        page.findViewById(R.id.tv_control).performClick();
        assertEquals("管理", text(R.id.tv_control));
        assertEquals(View.GONE, visibility(R.id.tv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());

        page.findViewById(R.id.tv_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Re-entering edit mode shows b unticked, so leaving edit mode cleared the earlier tick
        // and only a is deleted.
        assertFalse(ticked(0));
        tap(1);
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("http://b.test/"), shownUrls());
        assertEquals(List.of("http://b.test/"), storedUrls());
    }
}
