/*
 * Keeps a static reference to itself, set in onCreate, and a list of activities that only grows;
 * getInstance returns null until onCreate has run.
 */
package com.zalsalin.always.wxliving;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps itself for getInstance and the screens BaseActivity registers.
 */
public class App extends Application {

    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
