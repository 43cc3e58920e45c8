/*
 * Asks for confirmation before clearing all history. The confirm button runs
 * HistoryClearConfirmListener, and the cancel button only dismisses the dialog.
 */
package com.bravavio.page;

import android.app.AlertDialog;
import android.view.View;

class HistoryClearListener implements View.OnClickListener {
    final HistoryPage page;

    HistoryClearListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(page.context);
        builder.setMessage("确定要清空历史记录吗？");
        builder.setPositiveButton("清空", new HistoryClearConfirmListener(this));
        builder.setNegativeButton("取消", new HistoryClearCancelListener(this));
        builder.create().show();
    }
}
