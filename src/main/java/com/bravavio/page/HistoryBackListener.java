/*
 * Finishes the hosting activity when the history back control is tapped; the page's context must
 * be a MainActivity for the cast to work.
 */
package com.bravavio.page;

import android.view.View;

import com.bravavio.web177go.MainActivity;

class HistoryBackListener implements View.OnClickListener {
    final HistoryPage page;

    HistoryBackListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) page.context).finish();
    }
}
