package com.bravavio.page;

import java.util.List;

/**
 * Reads favourites off the main thread, then signals CollectHandler. An empty result leaves
 * page.items as it was.
 */
class CollectLoadThread extends Thread {
    final CollectPage page;

    CollectLoadThread(CollectPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        super.run();
        List items = page.dao.getAll();
        if (items.size() > 0) {
            if (page.items.size() > 0) {
                page.items.clear();
            }
            page.items.addAll(items);
        }
        page.handler.sendEmptyMessage(0);
    }
}
