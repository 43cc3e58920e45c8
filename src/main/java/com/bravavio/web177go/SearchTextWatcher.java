/*
 * Watches an input and, after each edit, relabels the SubActivity's searchToggleText; the two
 * other callbacks do nothing.
 */
package com.bravavio.web177go;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The toggle reads 搜索 while the input holds text and 取消 when it is empty.
 */
class SearchTextWatcher implements TextWatcher {
    final SubActivity activity;

    SearchTextWatcher(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes "  " count as empty, so it shows 取消, while " a " shows 搜索.
        activity.searchToggleText.setText(s.toString().trim().length() > 0 ? "搜索" : "取消");
    }
}
