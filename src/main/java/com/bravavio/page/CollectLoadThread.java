package com.bravavio.page;

import com.bravavio.model.RecordItem;

import java.util.List;

/**
 * Reads favourites off the main thread, then hands them to CollectHandler, which alone changes
 * page.items, on the main thread. An empty result leaves page.items as it was.
 */
class CollectLoadThread extends Thread {
    final CollectPage page;

    CollectLoadThread(CollectPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        super.run();
        List<RecordItem> items = page.dao.getAll();
        page.handler.obtainMessage(0, items).sendToTarget();
    }
}
