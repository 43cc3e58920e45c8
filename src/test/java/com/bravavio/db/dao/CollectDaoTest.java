/*
 * Robolectric tests of CollectDao on the test application's database: rows are inserted with a
 * title, url and selected flag, then found or deleted by url, or deleted by flag.
 */
package com.bravavio.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravavio.model.RecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectDaoTest {
    /**
     * The counts asserted below assume the table starts empty in each test.
     */
    private final CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());

    @Test
    public void existsAndDeleteByUrl() {
        dao.insert("A", "http://a.test/", "no");
        dao.insert("B", "http://b.test/", "no");
        assertTrue(dao.existsByUrl("http://a.test/"));
        assertFalse(dao.existsByUrl("http://c.test/"));

        dao.deleteByUrl("http://a.test/");
        assertFalse(dao.existsByUrl("http://a.test/"));
        assertTrue(dao.existsByUrl("http://b.test/"));
    }

    @Test
    public void deleteBySelectedRemovesOnlyTheMarkedRows() {
        dao.insert("A", "http://a.test/", "no");
        dao.insert("B", "http://b.test/", "no");
        dao.insert("C", "http://c.test/", "no");
        dao.updateSelected("http://a.test/", "yes");
        dao.updateSelected("http://c.test/", "yes");
        // Marking c and then unmarking it shows that the last updateSelected wins, so
        // deleteBySelected("yes") removes only a.
        dao.updateSelected("http://c.test/", "no");

        dao.deleteBySelected("yes");
        List<RecordItem> rows = dao.getAll();
        assertEquals(2, rows.size());
        // getAll lists the newest insert first, so c comes before b.
        assertEquals("http://c.test/", rows.get(0).getUrl());
        assertEquals("http://b.test/", rows.get(1).getUrl());
    }
}
