/*
 * Handles taps on favourites. Outside edit mode, a tap opens the item's url in SubActivity. In
 * edit mode, it flips the tapped row's tick and keeps four records of it in step: the checkbox,
 * the item's selected field, the selectedItems list and the flag in the table. selectedCount
 * drives the delete label.
 */
package com.bravavio.page;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AdapterView;

import com.bravavio.web177go.R;
import com.bravavio.web177go.SubActivity;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectPage page;

    CollectItemClickListener(CollectPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (page.editing) {
            // The checkbox is found in the tapped row's view, and its current state decides which
            // way the toggle goes.
            page.checkBox = ((AppCompatCheckBox) view.findViewById(R.id.checkbox));
            page.adapter.updateCheckState(false, false);
            if (page.checkBox.isChecked()) {
                page.selectedCount--;
                page.checkBox.setChecked(false);
                page.items.get(position).setSelected(null);
                page.selectedItems.remove(page.items.get(position));
                // With no ticks left the plain label returns; otherwise the count goes in
                // brackets, so three ticked rows show 删除[3].
                if (page.selectedCount == 0) {
                    page.deleteButton.setText("删除");
                } else {
                    page.deleteButton.setText("删除[" + page.selectedCount + "]");
                }
                page.dao.updateSelected(page.items.get(position).getUrl(), "no");
            } else {
                page.selectedCount++;
                page.checkBox.setChecked(true);
                page.items.get(position).setSelected("yes");
                page.selectedItems.add(page.items.get(position));
                page.dao.updateSelected(page.items.get(position).getUrl(), "yes");
                page.deleteButton.setText("删除[" + page.selectedCount + "]");
                page.adapter.notifyDataSetChanged();
            }
        } else {
            Intent intent = new Intent(page.context, SubActivity.class);
            intent.putExtra("url", page.items.get(position).getUrl());
            page.context.startActivity(intent);
        }
    }
}
