/*
 * Empties the history after the user confirms. It deletes every table row, clears the shared list,
 * refreshes the adapter, hides the clear button and shows the empty state.
 */
package com.bravavio.page;

import android.content.DialogInterface;
import android.view.View;

class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    final HistoryClearListener parent;

    HistoryClearConfirmListener(HistoryClearListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.page.dao.clear();
        parent.page.items.clear();
        parent.page.adapter.notifyDataSetChanged();
        parent.page.clearButton.setVisibility(View.INVISIBLE);
        parent.page.emptyView.setVisibility(View.VISIBLE);
    }
}
