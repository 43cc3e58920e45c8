/*
 * Opens search mode when the search bar is tapped, raising the soft keyboard before swapping the
 * title for the input field.
 */
package com.bravavio.web177go;

import android.view.View;

class OpenSearchListener implements View.OnClickListener {
    final SubActivity activity;

    OpenSearchListener(SubActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showKeyboard();
        activity.setSearchMode(true);
    }
}
