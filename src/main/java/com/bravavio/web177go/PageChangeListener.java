/*
 * Keeps MainActivity's radio buttons in step with swipes: when the ViewPager settles on page 0, 1
 * or 2, the matching button is checked and the other two are unchecked.
 */
package com.bravavio.web177go;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Checking a button here also fires MainTabListener, which sets the current item to the same
     * page and calls its init, so a swipe initialises the page it lands on.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.rb_home.setChecked(true);
                activity.rb_collect.setChecked(false);
                activity.rb_history.setChecked(false);
                break;
            case 1:
                activity.rb_home.setChecked(false);
                activity.rb_collect.setChecked(true);
                activity.rb_history.setChecked(false);
                break;
            case 2:
                activity.rb_home.setChecked(false);
                activity.rb_collect.setChecked(false);
                activity.rb_history.setChecked(true);
                break;
        }

    }

    /**
     * Scroll progress and scroll state are ignored; only the final selection matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
