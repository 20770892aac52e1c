/*
 * Drives LauncherActivity through the splash and the consent dialog. launch builds the activity
 * and pumps the looper until something happens. click presses a view found by its exact text.
 * nextStarted pops the next recorded activity start. The tests cover agreeing (and the dialog
 * being skipped on relaunch), leaving during the splash, declining while another screen is open,
 * and the two policy links.
 */
package com.fenvator.base.ui.mime.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.fenvator.base.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LauncherActivity launcher;

    /** Starts the launcher and runs the main looper until a new dialog shows or the launcher finishes, after the splash. */
    private Dialog launch(Dialog before) throws InterruptedException {
        long start = System.nanoTime();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Stops when the launcher finishes, when the latest dialog differs from before, or after
        // 10 s; passing the previous dialog lets a relaunch see that no new dialog was added.
        while (!launcher.isFinishing() && ShadowDialog.getLatestDialog() == before && System.nanoTime() - start < 10_000_000_000L) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At least 1.9 s must have passed, so neither a dialog nor finishing may happen before the
        // splash delay.
        assertTrue(System.nanoTime() - start >= 1_900_000_000L);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; it
     * returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String text) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // matched text is clickable.
        assertTrue(find(dialog.getWindow().getDecorView(), text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one recorded start; null means nothing more was started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeOpensMainAndIsRememberedForTheNextLaunch() throws Exception {
        Dialog dialog = launch(null);
        assertTrue(dialog.isShowing());
        click(dialog, "同意");
        assertFalse(dialog.isShowing());
        // Reads the utility library's private application field to check that agreeing initialised
        // it with this application.
        Field sdkApp = Utils.class.getDeclaredField("sApp");
        sdkApp.setAccessible(true);
        assertSame(app, sdkApp.get(null));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(launcher.isFinishing());

        // The second launch gets the old dialog back, meaning no new dialog appeared: the
        // agreement was remembered and the launcher went straight to the main screen.
        assertSame(dialog, launch(dialog));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void leavingDuringSplashShowsAndOpensNothingLater() throws Exception {
        // The activity is destroyed before the splash delay ends; the 3 s sleep and idle then let
        // any pending callback run, and none may show a dialog or start a screen.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void declineClosesEveryOpenScreen() throws Exception {
        Dialog dialog = launch(null);
        click(dialog, "《用户协议》");
        // Built from the intent the link started, so a live agreement screen exists when decline
        // is pressed.
        Activity agreement = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        click(dialog, "不同意");
        assertTrue(launcher.isFinishing());
        assertTrue(agreement.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void linksOpenPrivacyPolicyAndUserAgreement() throws Exception {
        Dialog dialog = launch(null);
        click(dialog, "《隐私政策》");
        Intent privacy = shadowOf(app).getNextStartedActivity();
        click(dialog, "《用户协议》");
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertTrue(dialog.isShowing());
        // The privacy link carries type and channelType extras; the agreement link is checked only
        // for its type.
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals("default", privacy.getStringExtra("channelType"));
        assertEquals("agreement", agreement.getStringExtra("type"));
        for (Intent in : new Intent[]{privacy, agreement}) {
            assertEquals(UserPrivacyOrAgreementActivity.class.getName(), in.getComponent().getClassName());
            // Each intent is built into its screen, and the first content child's text must
            // contain both expected names.
            ViewGroup content = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, in).setup().get()
                    .findViewById(android.R.id.content);
            String text = ((TextView) content.getChildAt(0)).getText().toString();
            assertTrue(text, text.contains("示例软件工作室") && text.contains("指尖桌面小组件"));
        }
    }
}
