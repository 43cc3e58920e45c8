/*
 * Closes the SubActivity menu when its backdrop is touched, starting the fade-out and slide-out
 * animations before hideMenu hides both views.
 */
package com.bravavio.web177go;

import android.view.MotionEvent;
import android.view.View;

class HoverTouchListener implements View.OnTouchListener {
    final SubActivity activity;

    HoverTouchListener(SubActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.hoverView.getVisibility() == View.VISIBLE&&activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.hoverView.startAnimation(activity.menuFadeOut);
            activity.menuLayout.startAnimation(activity.menuTranslateOut);
            activity.hideMenu();
        }
        // Returns true for every touch, so the event is consumed whether or not the menu was open.
        return true;
    }
}
