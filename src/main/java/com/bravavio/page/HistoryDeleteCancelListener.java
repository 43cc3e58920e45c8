/*
 * Handles the negative button of the history delete dialog by only dismissing it, which leaves the
 * record in place.
 */
package com.bravavio.page;

import android.content.DialogInterface;

class HistoryDeleteCancelListener implements DialogInterface.OnClickListener {
    final HistoryLongClickListener parent;

    HistoryDeleteCancelListener(HistoryLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
