/*
 * Deletes one long-pressed favourite after confirmation, first from the table by its url and then
 * from the list. When the list becomes empty, it returns the screen to normal mode with the empty
 * state shown.
 */
package com.bravavio.page;

import android.content.DialogInterface;
import android.view.View;

class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectLongClickListener parent;
    final int position;

    CollectDeleteConfirmListener(CollectLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The url must be read before the item is removed, because afterwards the same position
        // points at the next item.
        parent.page.dao.deleteByUrl(parent.page.items.get(position).getUrl());
        parent.page.items.remove(position);
        parent.page.adapter.notifyDataSetChanged();
        if (parent.page.items.size() == 0) {
            parent.page.emptyView.setVisibility(View.VISIBLE);
            parent.page.updateEditVisibility(true);
            parent.page.manageButton.setVisibility(View.INVISIBLE);
        }
    }
}
