/*
 * Keeps one process-wide stack of the activities that callers register on creation, so the whole
 * app can be closed at once with finishAllActivity. It also checks the running processes to tell
 * whether this app is in the foreground.
 */
package com.dorlano.autumntale.utils.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the app's open activities, and whether the app is in the foreground.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Only activities passed to addActivity are held here; finishAllActivity cannot reach any
     * others.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * The one manager.
     */
    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a newly created activity, dropping those that have closed since.
     */
    public void addActivity(Activity activity) {
        // The iterator's own remove is used so pruning during the loop does not throw
        // ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * Removes activity and finishes it.
     */
    public void finishActivity(Activity activity) {
        // Removes the first equal entry if present, then finishes the activity either way.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every activity added and empties the stack.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Clearing after the loop drops all references at once instead of removing entries while
        // iterating.
        activityStack.clear();
    }

    /**
     * True when the app's process is the one in the foreground.
     */
    public static boolean isOnForground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // The system may return null, which is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts; separately named processes
            // of the app do not.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
