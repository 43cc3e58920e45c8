package com.bravavio.page;

import android.view.View;

import com.bravavio.model.RecordItem;

/**
 * Toggles edit mode. Leaving it clears the ticks in the adapter, the list and the table. Entering
 * it resets selectedCount, so the delete label starts without a number.
 */
class CollectManageListener implements View.OnClickListener {
    final CollectPage page;

    CollectManageListener(CollectPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.editing) {
            page.manageButton.setText("管理");
            page.updateEditVisibility(true);
            page.adapter.setEditMode(false);
            page.adapter.updateCheckState(false, true);
            for (RecordItem item : page.selectedItems) {
                page.dao.updateSelected(item.getUrl(), "no");
            }
            page.selectedItems.clear();
            page.adapter.notifyDataSetChanged();
            page.editing = false;
        } else {
            page.selectedCount = 0;
            page.deleteButton.setText("删除");
            page.manageButton.setText("取消");
            page.updateEditVisibility(false);
            page.adapter.setEditMode(true);
            page.adapter.notifyDataSetChanged();
            page.editing = true;
        }
    }
}
