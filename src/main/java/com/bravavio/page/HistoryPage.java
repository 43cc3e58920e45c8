/*
 * Builds the history screen and holds the list, adapter, views and dao that its listener, handler
 * and loader classes share through package access. BasePage runs createView from its constructor,
 * which wires the back, item, clear and long-press handlers. init then starts the loader thread,
 * and HistoryHandler places its result in items.
 */
package com.bravavio.page;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.adapter.HistoryAdapter;
import com.bravavio.db.dao.HistoryDao;
import com.bravavio.model.RecordItem;
import com.bravavio.ui.BasePage;
import com.bravavio.web177go.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryPage extends BasePage {
    private LinearLayout root;
    ListView listView;
    HistoryAdapter adapter;
    LinearLayout emptyView;
    /**
     * items and handler are initialized only after createView has run, so createView must not use
     * them or assign them.
     */
    List<RecordItem> items = new ArrayList<>();
    Handler handler = new HistoryHandler(this);
    TextView clearButton;
    HistoryDao dao;

    public HistoryPage(Context context) {
        super(context);
        // dao is set after createView has returned, so it is still null inside createView.
        dao = new HistoryDao(this.context);
    }

    @Override
    public View createView() {
        root = (LinearLayout) View.inflate(context, R.layout.layout_history, null);
        listView = (ListView) root.findViewById(R.id.listview);
        emptyView = (LinearLayout) root.findViewById(R.id.ll_empty);
        clearButton = ((TextView) root.findViewById(R.id.tv_clear));

        root.findViewById(R.id.ll_back).setOnClickListener(new HistoryBackListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        root.findViewById(R.id.tv_clear).setOnClickListener(new HistoryClearListener(this));
        listView.setOnItemLongClickListener(new HistoryLongClickListener(this));

        return root;
    }

    @Override
    public void init() {
        new HistoryLoadThread(this).start();
    }
}
