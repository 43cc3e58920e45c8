/*
 * Reuses HistoryAdapter's rows and adds a checkbox to each. The base getView inflates or recycles
 * the row and sets title and url, then this class shows the box only in edit mode and ticks it
 * from the item. State lives in the edit flag and in each item's selected field, and neither
 * setter redraws anything, so rows change only when they are next bound.
 */
package com.bravavio.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.model.RecordItem;
import com.bravavio.web177go.R;

import java.util.List;

/**
 * Favourite rows. In edit mode each row shows a checkbox ticked when its item's selected is "yes".
 */
public class CollectAdapter extends HistoryAdapter {
    private boolean editMode = false;

    public CollectAdapter(Context context, List<RecordItem> items) {
        super(context, items);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * With all true, every item's selected is set to match checked ("yes" or null). Rows always
     * show their own item's selected when they are next bound.
     */
    public void updateCheckState(boolean checked, boolean all) {
        if (all) {
            for (RecordItem item : items) {
                item.setSelected(checked ? "yes" : null);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row drops its old tick; null or any value but "yes"
        // shows unticked.
        checkBox.setChecked("yes".equals(items.get(position).getSelected()));
        return view;
    }
}
