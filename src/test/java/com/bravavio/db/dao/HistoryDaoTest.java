/*
 * Robolectric tests of HistoryDao: add keeps one row per url with the latest title, newest first,
 * and clear empties the table.
 */
package com.bravavio.db.dao;

import static org.junit.Assert.assertEquals;

import com.bravavio.model.RecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {
    private final HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());

    @Test
    public void addKeepsOneRowPerUrlNewestFirst() {
        dao.add("A", "http://a.test/");
        dao.add("B", "http://b.test/");
        // Adding a's url again replaces its row with the new title rather than adding a third row,
        // and moves it ahead of b.
        dao.add("A again", "http://a.test/");

        List<RecordItem> rows = dao.getAll();
        assertEquals(2, rows.size());
        assertEquals("A again", rows.get(0).getTitle());
        assertEquals("http://b.test/", rows.get(1).getUrl());
    }

    @Test
    public void clearRemovesEveryRow() {
        dao.add("A", "http://a.test/");
        dao.add("B", "http://b.test/");
        dao.clear();
        assertEquals(0, dao.getAll().size());
    }
}
