/*
 * Opens a confirmation dialog for deleting the long-pressed history record. Returning true
 * consumes the long press, so no item click follows it.
 */
package com.bravavio.page;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryPage page;

    HistoryLongClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(page.context);
        builder.setMessage("确定要删除此记录吗？");
        // The position is captured now and used only if the user confirms.
        builder.setPositiveButton("确定", new HistoryDeleteConfirmListener(this, position));
        builder.setNegativeButton("放弃", new HistoryDeleteCancelListener(this));
        builder.create().show();
        return true;
    }
}
