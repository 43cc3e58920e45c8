package com.bravavio.page;

import com.bravavio.model.RecordItem;

import java.util.List;

/**
 * Reads history off the main thread and hands it to HistoryHandler, which alone changes
 * page.items, on the main thread. An empty result leaves page.items unchanged.
 */
class HistoryLoadThread extends Thread {
    final HistoryPage page;

    HistoryLoadThread(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        super.run();
        List<RecordItem> items = page.dao.getAll();
        page.handler.obtainMessage(0, items).sendToTarget();
    }
}
