/*
 * Stand-in for the top snackbar library, which no package registry serves: a bar with one text
 * line shown at the top of the given FrameLayout and taken away after its duration.
 */
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    private final ViewGroup parent;
    private final FrameLayout bar;
    private final int duration;

    private TSnackbar(View parent, CharSequence text, int duration) {
        // Uses the given view itself as parent; the library searches upward for a suitable layout.
        this.parent = (ViewGroup) parent;
        this.duration = duration;
        bar = new FrameLayout(parent.getContext());
        TextView textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(24, 24, 24, 24);
        bar.addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** duration -1 is short (1.5 s), anything else long (2.75 s). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Unlike the library, indefinite duration (-2) still closes after 2.75 s.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, duration == -1 ? 1500 : 2750);
    }
}
