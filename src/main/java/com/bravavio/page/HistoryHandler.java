/*
 * Applies the history list loaded off the main thread to the page, on the main thread.
 */
package com.bravavio.page;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravavio.adapter.HistoryAdapter;
import com.bravavio.model.RecordItem;

import java.util.List;

class HistoryHandler extends Handler {
    final HistoryPage page;

    HistoryHandler(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List<RecordItem> items = (List<RecordItem>) msg.obj;
        // A non-empty result replaces the shown items and an empty one keeps them, so a load of 0
        // rows over 4 shown items still shows 4.
        if (items.size() > 0) {
            page.items.clear();
            page.items.addAll(items);
        }
        // The clear button is visible only while there is something to clear.
        if (page.items.size() == 0) {
            page.emptyView.setVisibility(View.VISIBLE);
            page.clearButton.setVisibility(View.INVISIBLE);
        } else {
            page.emptyView.setVisibility(View.INVISIBLE);
            page.clearButton.setVisibility(View.VISIBLE);
        }
        // The first delivery creates the adapter over page.items, and later ones only notify it of
        // the changed contents.
        if (page.adapter == null) {
            page.adapter = new HistoryAdapter(page.context, page.items);
            page.listView.setAdapter(page.adapter);
        } else {
            page.adapter.notifyDataSetChanged();
        }
    }
}
