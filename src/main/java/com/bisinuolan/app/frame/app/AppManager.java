/*
 * Keeps one process-wide list of activities in creation order, with each activity in it at most
 * once, so finishAllActivity can close them all. Every method locks the same instance, so calls
 * from different threads never interleave.
 */
package com.bisinuolan.app.frame.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null is ignored and an activity already listed is not added again, so one removeActivity
        // call always takes it out.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity, newest first, and forgets them.
     */
    public synchronized void finishAllActivity() {
        // The loop walks a snapshot, and the shared list is already empty when finish runs, so any
        // add or remove made meanwhile does not disturb it.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
