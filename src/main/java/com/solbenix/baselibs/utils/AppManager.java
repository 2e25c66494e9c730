package com.solbenix.baselibs.utils;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the live activities, filled by the activity lifecycle callbacks (created / destroyed).
 * The top of the stack is the newest activity.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest activity. The stack must not be empty.
     */
    public Activity currentActivity() {
        return activityStack.lastElement();
    }

    /**
     * Finishes every activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Goes back two screens: finishes the top two activities.
     */
    public void fallbackTwoActivity() {
        for (int i = 0; i < 2 && !activityStack.isEmpty(); i++) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes all activities, then ends the process.
     */
    public void AppExit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
