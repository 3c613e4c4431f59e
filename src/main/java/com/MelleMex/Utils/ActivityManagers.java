/*
 * Tracks activities in one synchronized list so a caller can finish them by class, all but one
 * class, or all at once.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：Activity管理<br/>
 * Keeps the activities added to it; the finish methods finish and forget the ones they pick.
 */
public class ActivityManagers {

    private static class ActivityManagersHoler {
        private static ActivityManagers INSTANCE = new ActivityManagers();
    }

    public static ActivityManagers getInstance() {
        return ActivityManagersHoler.INSTANCE;
    }

    /**
     * Holds no null and no duplicate, so each activity is finished at most once per pass.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity))
            activityList.add(activity);
    }

    /**
     * 结束该类的所有Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }

    /**
     * 结束除该类以外的所有Activity
     */
    public synchronized void finishActivityAddition(Class<?> cls) {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 退出应用：结束所有Activity
     */
    public synchronized void AppExit(Context context) {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after the loop, since removing inside a for-each loop would throw.
        activityList.clear();
    }
}
