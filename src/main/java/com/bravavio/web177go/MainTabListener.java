/*
 * Maps the MainActivity radio buttons to ViewPager pages: home to 0, collect to 1 and history to
 * 2. Each time a button becomes checked, the listener switches to that page and calls init on it.
 */
package com.bravavio.web177go;

import android.widget.RadioGroup;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other checked id leaves the page unchanged.
        switch (checkedId) {
            case R.id.rb_home:
                activity.viewPager.setCurrentItem(0);    //setCurrentItem设置当前的页面，true为显示一种动画(带有翻页滑动的动画)，false为不显示动画
                activity.pages.get(0).init();
                break;
            case R.id.rb_collect:
                activity.viewPager.setCurrentItem(1);
                activity.pages.get(1).init();
                break;

            case R.id.rb_history:
                activity.viewPager.setCurrentItem(2);
                activity.pages.get(2).init();
                break;
        }
    }
}
