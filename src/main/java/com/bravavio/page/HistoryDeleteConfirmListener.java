/*
 * Deletes one long-pressed history record after confirmation, by url from the table and by
 * position from the list. It shows the empty state once none remain.
 */
package com.bravavio.page;

import android.content.DialogInterface;
import android.view.View;

class HistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    final HistoryLongClickListener parent;
    final int position;

    HistoryDeleteConfirmListener(HistoryLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The url must be read before the removal, because afterwards the same position refers to
        // the next item.
        parent.page.dao.deleteByUrl(parent.page.items.get(position).getUrl());
        parent.page.items.remove(position);
        parent.page.adapter.notifyDataSetChanged();
        if (parent.page.items.size() == 0) {
            parent.page.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
