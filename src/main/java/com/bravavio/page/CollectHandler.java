/*
 * Receives the favourites list loaded off the main thread and applies it to the page on the main
 * thread.
 */
package com.bravavio.page;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravavio.adapter.CollectAdapter;
import com.bravavio.model.RecordItem;

import java.util.List;

class CollectHandler extends Handler {
    final CollectPage page;

    CollectHandler(CollectPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List<RecordItem> items = (List<RecordItem>) msg.obj;
        // A non-empty result replaces the shown items and an empty one keeps them. For example,
        // with 3 items shown, a load of 0 rows leaves all 3, while a load of 2 rows replaces them.
        if (items.size() > 0) {
            if (page.items.size() > 0) {
                page.items.clear();
            }
            page.items.addAll(items);
        }
        if (page.items.size() == 0) {
            page.emptyView.setVisibility(View.VISIBLE);
            page.manageButton.setVisibility(View.INVISIBLE);
        } else {
            page.emptyView.setVisibility(View.INVISIBLE);
        }
        // The adapter is made on the first delivery and bound to page.items itself, so later loads
        // only need to notify it.
        if (page.adapter == null) {
            page.adapter = new CollectAdapter(page.context, page.items);
            page.listView.setAdapter(page.adapter);
        } else {
            page.adapter.notifyDataSetChanged();
        }
    }
}
