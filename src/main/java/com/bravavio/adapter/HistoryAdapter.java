/*
 * Adapts a list of RecordItem to item_record rows for a ListView. Every call reads the list it was
 * given, so after the owner edits that list in place, the count and rows follow once the view asks
 * again; subclasses use context and items through the package-private fields.
 */
package com.bravavio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavio.model.RecordItem;
import com.bravavio.web177go.R;

import java.util.List;

/**
 * Rows of RecordItem with title and url. The list is the page's own, so the page changes it in
 * place and only notifies.
 */
public class HistoryAdapter extends BaseAdapter {
    final Context context;
    final List<RecordItem> items;

    public HistoryAdapter(Context context, List<RecordItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full, so no earlier item's text stays.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_record, null);
        RecordItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_url)).setText(item.getUrl());
        return view;
    }
}
