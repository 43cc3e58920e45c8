/*
 * Leaves search mode when the search overlay is tapped, after clearing the typed text and hiding
 * the soft keyboard.
 */
package com.bravavio.web177go;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final SubActivity activity;

    ClearSearchListener(SubActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.hideKeyboard();
        activity.setSearchMode(false);
    }
}
