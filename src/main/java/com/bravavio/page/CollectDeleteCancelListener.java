/*
 * Handles the negative button of the favourite delete dialog by only dismissing it, which leaves
 * the list and the table unchanged.
 */
package com.bravavio.page;

import android.content.DialogInterface;

class CollectDeleteCancelListener implements DialogInterface.OnClickListener {
    final CollectLongClickListener parent;

    CollectDeleteCancelListener(CollectLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
