package com.fenvator.base.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.viterbi.common.utils.SharedPreferencesUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up storage for every screen and widget, the third-party libraries once the
 * user has agreed to the privacy terms, and keeps the open screens so that exit() can close them.
 */
public class App extends Application {
    /**
     * Sales channel: "oppo" drops the wallpaper tab and "huawei" hides the personalised-ad row.
     */
    public static String viterbi_app_channel = "default";
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Paper.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // A later launch skips the consent dialog, so the libraries are set up here then.
        if (SharedPreferencesUtil.getArgeePrivacy(this)) {
            initThirdSdk();
        }
    }

    /**
     * Called once the user has agreed to the privacy terms.
     */
    public void initThirdSdk() {
        Utils.init(this);
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
