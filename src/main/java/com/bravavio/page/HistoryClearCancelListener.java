/*
 * Handles the cancel button of the clear-history dialog by only dismissing it, so the table and
 * the list stay as they are.
 */
package com.bravavio.page;

import android.content.DialogInterface;

class HistoryClearCancelListener implements DialogInterface.OnClickListener {
    final HistoryClearListener parent;

    HistoryClearCancelListener(HistoryClearListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
