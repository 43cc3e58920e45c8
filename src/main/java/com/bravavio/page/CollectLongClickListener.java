/*
 * Opens a confirmation dialog for deleting the long-pressed favourite. Returning true consumes the
 * long press, so no item click follows it.
 */
package com.bravavio.page;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectPage page;

    CollectLongClickListener(CollectPage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(page.context);
        builder.setMessage("确定要删除此收藏吗？");
        // The position is captured now and used only when the dialog is confirmed.
        builder.setPositiveButton("确定", new CollectDeleteConfirmListener(this, position));
        builder.setNegativeButton("放弃", new CollectDeleteCancelListener(this));
        builder.create().show();
        return true;
    }
}
