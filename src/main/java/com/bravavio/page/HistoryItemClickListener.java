/*
 * Opens the tapped history record's url in SubActivity. Unlike favourites, there is no edit mode
 * to check first.
 */
package com.bravavio.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravavio.web177go.SubActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryPage page;

    HistoryItemClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(page.context, SubActivity.class);
        intent.putExtra("url", page.items.get(position).getUrl());
        page.context.startActivity(intent);
    }
}
