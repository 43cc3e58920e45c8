/*
 * Builds the favourites screen and holds the state that its listener, handler and loader classes
 * share through package access. BasePage calls createView from its constructor, so the views and
 * selectedItems exist before init starts the loader thread. That thread's result fills items and
 * creates the adapter. Edit mode swaps the title bar for a delete button.
 */
package com.bravavio.page;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.adapter.CollectAdapter;
import com.bravavio.db.dao.CollectDao;
import com.bravavio.model.RecordItem;
import com.bravavio.ui.BasePage;
import com.bravavio.web177go.R;

import java.util.ArrayList;
import java.util.List;

public class CollectPage extends BasePage {
    private LinearLayout root;
    private LinearLayout titleBar;
    /**
     * These fields are package-visible so that the listener and handler classes can read and
     * change them directly.
     */
    ListView listView;
    CollectAdapter adapter;
    LinearLayout emptyView;
    TextView manageButton;
    TextView deleteButton;
    CollectDao dao;

    /**
     * Field initializers run only after BasePage's constructor has called createView. A field
     * given a value here would overwrite anything createView assigned to it, and items and handler
     * are still null while createView runs.
     */
    List<RecordItem> items = new ArrayList<>();
    /**
     * Holds the items ticked in edit mode. The listeners keep it in step with selectedCount and
     * the table's selected flags.
     */
    List<RecordItem> selectedItems;

    AppCompatCheckBox checkBox;
    boolean editing = false;
    int selectedCount = 0;

    Handler handler = new CollectHandler(this);

    public CollectPage(Context context) {
        super(context);
        // dao is set only after createView has returned, so createView cannot use it.
        dao = new CollectDao(this.context);
    }

    @Override
    public View createView() {
        root = (LinearLayout) View.inflate(context, R.layout.layout_collect, null);
        listView = (ListView) root.findViewById(R.id.listview);
        emptyView = (LinearLayout) root.findViewById(R.id.ll_empty);
        titleBar = (LinearLayout) root.findViewById(R.id.ll_title);
        deleteButton = ((TextView) root.findViewById(R.id.tv_delete));
        // selectedItems has no initializer, so the list created here during createView survives
        // the field initialization that follows.
        selectedItems = new ArrayList<>();

        listView.setOnItemClickListener(new CollectItemClickListener(this));

        root.findViewById(R.id.ll_back).setOnClickListener(new CollectBackListener(this));
        manageButton = (TextView) root.findViewById(R.id.tv_control);
        manageButton.setOnClickListener(new CollectManageListener(this));

        listView.setOnItemLongClickListener(new CollectLongClickListener(this));

        deleteButton.setOnClickListener(new CollectClearListener(this));

        return root;
    }

    @Override
    public void init() {
        // The load runs on its own thread. CollectHandler was built on the thread that constructed
        // the page, and it posts the result back to that thread.
        new CollectLoadThread(this).start();
    }

    /**
     * true shows the title bar and hides the delete button for normal mode; false does the reverse
     * for edit mode.
     */
    final void updateEditVisibility(boolean visible) {
        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
