/*
 * Deletes every ticked favourite at once. It removes the selected items from the list and the rows
 * flagged "yes" from the table, then resets the counter and the delete label. If nothing remains,
 * it shows the empty state.
 */
package com.bravavio.page;

import android.view.View;

class CollectClearListener implements View.OnClickListener {
    final CollectPage page;

    CollectClearListener(CollectPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.selectedCount = 0;
        page.deleteButton.setText("删除");
        page.items.removeAll(page.selectedItems);
        page.dao.deleteBySelected("yes");
        page.adapter.notifyDataSetChanged();
        if (page.items.size() == 0) {
            page.emptyView.setVisibility(View.VISIBLE);
            page.updateEditVisibility(true);
            page.manageButton.setVisibility(View.INVISIBLE);
        }
    }
}
