/*
 * Holds the activities passed to addActivity in one shared list, so any caller, such as the
 * back-key exit, can finish them all; finishAllActivity finishes them in the order added and then
 * empties the list.
 */
package com.bravavio.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every activity created, so that leaving the app can finish them all.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
