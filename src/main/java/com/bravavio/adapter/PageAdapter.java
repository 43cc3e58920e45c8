/*
 * Feeds a ViewPager from a list of BasePage objects. The key for each page is its view, so
 * instantiateItem adds the view from getView to the container and returns it, and destroyItem
 * removes that same view.
 */
package com.bravavio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravavio.ui.BasePage;

import java.util.List;

/**
 * Shows each BasePage's view as one page of the ViewPager, in list order.
 */
public class PageAdapter extends PagerAdapter {
    private final List<BasePage> pages;

    public PageAdapter(Context context, List<BasePage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view that instantiateItem returned as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
