/*
 * Hosts three pages, web, collect and history, in a ViewPager driven by a bottom radio group. The
 * optional "fromWhere" extra picks the starting page: "collect" opens index 1, "history" opens
 * index 2, and anything else or no extra opens index 0. Each page's init is called when the page
 * becomes current, here at start-up and later through MainTabListener. PageChangeListener checks
 * the matching radio button after a swipe, which keeps the tabs and pages in step.
 */
package com.bravavio.web177go;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravavio.adapter.PageAdapter;
import com.bravavio.page.CollectPage;
import com.bravavio.page.HistoryPage;
import com.bravavio.page.WebPage;
import com.bravavio.ui.BaseActivity;
import com.bravavio.ui.BasePage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    ViewPager viewPager;

    private RadioGroup radioGroup;
    RadioButton rb_home;
    RadioButton rb_collect;
    RadioButton rb_history;
    private RadioButton rb_setup;
    List<BasePage> pages;
    private PageAdapter pagerAdapter;
    private String fromWhere;
    private final String historyTag = "history";
    private final String collectTag = "collect";

    /**
     * After finishing, removes every child of the window's decor view, so the content is detached
     * at once.
     */
    public void finish() {

        super.finish();
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fromWhere = getIntent().getStringExtra("fromWhere");

        //ViewPager
        viewPager = (ViewPager) findViewById(R.id.my_viewPager);

        radioGroup = (RadioGroup) findViewById(R.id.rg_nav);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_collect = (RadioButton) findViewById(R.id.rb_collect);
        rb_history = (RadioButton) findViewById(R.id.rb_history);
        rb_setup = (RadioButton) findViewById(R.id.rb_setup);


        //设置adapter
        pages = new ArrayList<>();
        // The list was created on the line above, so this check always passes. The pages are added
        // in this order, which fixes their indices at 0, 1 and 2 for the tab listeners.
        if (pages.size() == 0) {
            pages.add(new WebPage(this));
            pages.add(new CollectPage(this));
            pages.add(new HistoryPage(this));
        }

        // The tab listener is registered before the setChecked calls below. Checking a button
        // therefore also fires MainTabListener, which selects the same page and calls its init
        // again.
        radioGroup.setOnCheckedChangeListener(new MainTabListener(this));
        pagerAdapter = new PageAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);

        if (collectTag.equals(fromWhere)) {
            viewPager.setCurrentItem(1);
            pages.get(1).init();
            rb_collect.setChecked(true);
        } else if (historyTag.equals(fromWhere)) {
            viewPager.setCurrentItem(2);
            pages.get(2).init();
            rb_history.setChecked(true);
        } else {
            rb_home.setChecked(true);
            viewPager.setCurrentItem(0);
            pages.get(0).init();
        }

        //设置listener
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
