package com.bravavio.page;

import java.util.List;

/**
 * Reads history off the main thread. An empty result leaves page.items unchanged before the
 * handler is signalled.
 */
class HistoryLoadThread extends Thread {
    final HistoryPage page;

    HistoryLoadThread(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        super.run();
        List items = page.dao.getAll();
        if (items.size() > 0) {
            page.items.clear();
            page.items.addAll(items);
        }
        page.handler.sendEmptyMessage(0);
    }
}
