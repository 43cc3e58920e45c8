/*
 * Base for the app's screens. Its constructor calls createView before any subclass field
 * initializer runs, and it leaves init for the caller to start later.
 */
package com.bravavio.ui;

import android.content.Context;
import android.view.View;

public abstract class BasePage {

    public Context context;

    public View view;

    public BasePage(Context context) {
        this.context = context;
        this.view = createView();
    }

    public View getView() {
        return view;
    }

    public abstract View createView();

    public abstract void init();

}
