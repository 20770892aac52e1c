/*
 * Finds the launcher entry point from the package manager rather than naming a class, builds it,
 * then pumps the main looper until a dialog exists or the wait runs out. It then prints from one
 * of three windows, tried in order: a dialog still showing, the next activity the launcher
 * started, or the launcher itself.
 */
package com.fenvator.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): does the launcher's part - starts the manifest's MAIN/LAUNCHER activity -
 * lets the main looper run past the two-second splash and prints what the top window shows.
 * Run: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's activities, and the resolved class name is
        // written back so the built activity receives an explicit intent.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // At most 40 rounds of 100 ms, about four seconds, which is enough to get past the
        // two-second splash; the loop stops early once any dialog has been created.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getNextStartedActivity removes the start it returns, and it is read here before the
        // branch is chosen.
        Intent next = shadowOf(app).getNextStartedActivity();
        // A dialog that was created but already dismissed falls through to the started activity
        // or, failing that, the launcher's own window.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on " + activity.getClass().getName() + ":");
            print(dialog.getWindow().getDecorView());
        } else if (next != null) {
            // The started activity is only recorded, not run, so it is built from its intent here
            // to get a real window to print.
            Activity top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println(top.getClass().getName() + ":");
            print(top.getWindow().getDecorView());
        } else {
            System.out.println(activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk that prints each non-empty TextView text; isShown also checks ancestors, so
     * returning early skips subtrees that cannot be visible.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
