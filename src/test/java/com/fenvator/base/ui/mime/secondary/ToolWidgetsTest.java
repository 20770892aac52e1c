/*
 * Robolectric tests for the clock, memory, talk and motion tool screens and the home-screen
 * widgets they feed. Each test creates a widget through the shadow AppWidgetManager and opens a
 * screen. It may pick a colour swatch and click save, then checks the screen's views, the widget's
 * inflated views and what Paper stored. Paper's default book is shared and is wiped in setUp. The
 * VIP flag turned on by paidScreen is reset in tearDown. Motion tests first write a T5Motion, then
 * push step-detector events through the shadow SensorManager, idling the main looper so posted
 * work lands before asserting.
 */
package com.fenvator.base.ui.mime.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static com.fenvator.base.Billing.setVip;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T5Motion;
import com.fenvator.base.widget.ClockWidget;
import com.fenvator.base.widget.MemoryWidget;
import com.fenvator.base.widget.MotionWidget;
import com.fenvator.base.widget.TalkWidget;
import com.viterbi.modulepay.activity.VipActivity;

import io.paperdb.Paper;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ToolWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets tests register a fake step detector and deliver events to any listener the
     * screen has registered for it.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * One sensor instance is shared, because step() builds events for this exact sensor and
     * listeners are matched to it.
     */
    private final Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);

    @Before
    public void setUp() {
        // Deleting the book means no saved motion, colour or text from an earlier test can change
        // what this one reads.
        Paper.book().destroy();
    }

    @After
    public void tearDown() throws Exception {
        // paidScreen turns VIP on, so it is switched off here; unpaidSaveStoresNothingAndOpensVip
        // relies on it being off.
        setVip(false);
        // Each MotionWidget id still on the shadow home screen gets onDisabled, which
        // disabledMotionWidgetStopsItsMinuteRedraw expects to stop the minute redraw, so no timer
        // outlives its test.
        for (int id : AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MotionWidget.class))) {
            home().getAppWidgetProviderFor(id).onDisabled(app);
        }
    }

    @Test
    public void clockSwatchSavedColoursClockWidget() throws Exception {
        // The widget exists before the save, so the save has a widget to redraw; swatch position 5
        // is expected to give colord55.
        int id = widget(ClockWidget.class, R.layout.widget_clock);
        Activity a = paidScreen(ToolClockActivity.class, 5);
        save(a);
        // Both halves of the clock must take the colour on the screen and on the widget.
        for (int v : new int[]{R.id.tc_left, R.id.tc_right}) {
            assertEquals(color(R.color.colord55), ((TextView) a.findViewById(v)).getCurrentTextColor());
            assertEquals(color(R.color.colord55), text(id, v).getCurrentTextColor());
        }
    }

    @Test
    public void memoryWidgetShowsStorageInSavedColour() throws Exception {
        // Number of shadow StatFs blocks in one GiB: 1 << 30 bytes divided by the block size.
        int gb = (1 << 30) / ShadowStatFs.BLOCK_SIZE;
        // 64 GB total, 20 free and 16 available. The expected "75.00%" is (64 - 16) / 64, so used
        // space is taken from available blocks, not free ones, and "16G" remaining is the
        // available count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 64 * gb, 20 * gb, 16 * gb);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The platform makes a receiver per broadcast; Robolectric made this one at start, before storage was mounted.
        for (ShadowApplication.Wrapper w : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            if (w.broadcastReceiver instanceof MemoryWidget) {
                // The receiver list was copied before looping because unregistering edits the live
                // list; the fresh MemoryWidget keeps the old intent filter.
                app.unregisterReceiver(w.broadcastReceiver);
                app.registerReceiver(new MemoryWidget(), w.intentFilter);
            }
        }
        int id = widget(MemoryWidget.class, R.layout.widget_memory);
        // Swatch position 2 is expected to give color141.
        save(paidScreen(ToolMemoryActivity.class, 2));
        assertEquals("75.00%\n已用", text(id, R.id.tv_memory_center).getText().toString());
        assertEquals("16G", text(id, R.id.tv_left_remain).getText().toString());
        assertEquals("64G", text(id, R.id.tv_right_all).getText().toString());
        for (int v : new int[]{R.id.tv_memory_center, R.id.tv_left_remain, R.id.tv_right_all}) {
            assertEquals(color(R.color.color141), text(id, v).getCurrentTextColor());
        }
    }

    @Test
    public void talkTextAndSwatchSavedToTalkWidget() throws Exception {
        int id = widget(TalkWidget.class, R.layout.widget_talk);
        Activity a = paidScreen(ToolTalkActivity.class, 3);
        ((EditText) a.findViewById(R.id.et_talk_everyday)).setText("天天向上");
        // The text is typed before saving, so the save must carry it to the widget.
        save(a);
        assertEquals(color(R.color.color1e6), ((TextView) a.findViewById(R.id.tv_talk)).getCurrentTextColor());
        assertEquals("天天向上", text(id, R.id.tv_talk).getText().toString());
        assertEquals(color(R.color.color1e6), text(id, R.id.tv_talk).getCurrentTextColor());
    }

    @Test
    public void stepsStoredAtOnceAndShownInChosenColour() {
        // Two steps are already stored for today and no colour is saved yet.
        storeMotion(today(), 2, 0);
        int id = widget(MotionWidget.class, R.layout.widget_motion);
        Activity a = motionScreen();
        swatch(a, 4);
        // No looper idle happens between this step and the read, so the count must be written to
        // Paper straight from the sensor callback: 2 becomes 3.
        step();
        assertEquals(3, Paper.book().read("motion", new T5Motion()).count);
        step();
        // The second step brings the count to 4; idling lets the screen and widget redraws land.
        idle();
        assertEquals("今天走了4步", ((TextView) a.findViewById(R.id.tv_motion_count)).getText().toString());
        assertEquals("今天走了4步", text(id, R.id.tv_motion_count).getText().toString());
        assertEquals(color(R.color.color6d6), text(id, R.id.tv_motion_count).getCurrentTextColor());
    }

    @Test
    public void sameDayOfAnotherMonthResetsSteps() {
        // Subtracting 100 from a yyyyMMdd number lowers the month digits by one and keeps the day,
        // so the stored day matches today's day of month but is not today.
        storeMotion(today() - 100, 5, 0);
        int id = widget(MotionWidget.class, R.layout.widget_motion);
        Activity a = motionScreen();
        // The stale count of 5 must not show; the screen starts from 0.
        assertEquals("今天走了0步", ((TextView) a.findViewById(R.id.tv_motion_count)).getText().toString());
        step();
        idle();
        assertEquals("今天走了1步", text(id, R.id.tv_motion_count).getText().toString());
        // After the step, the stored day has been moved to today, alongside the count of 1.
        assertEquals(today(), Paper.book().read("motion", new T5Motion()).day);
    }

    @Test
    public void motionMinuteRedrawKeepsChosenColour() throws Exception {
        // The colour field holds a swatch position; 4 is expected to render as color6d6, the same
        // as picking swatch 4 on the screen.
        storeMotion(today(), 2, 4);
        // A home screen that rebuilds its views (rotation, restart) shows only the last RemoteViews: the timer's.
        home().setAlwaysRecreateViewsDuringUpdate(true);
        int id = home().createWidget(MotionWidget.class, R.layout.widget_motion);
        View first = home().getViewFor(id);
        // Polls for up to 100 × 50 ms, about 5 s, until the widget's view is replaced. Sleeping
        // between idles gives the timer real time to post its update.
        for (int i = 0; i < 100 && home().getViewFor(id) == first; i++) {
            Thread.sleep(50);
            idle();
        }
        // A new view proves a later RemoteViews replaced the first, so the checks below read the
        // timer's redraw.
        assertNotSame(first, home().getViewFor(id));
        assertEquals("今天走了2步", text(id, R.id.tv_motion_count).getText().toString());
        assertEquals(color(R.color.color6d6), text(id, R.id.tv_motion_count).getCurrentTextColor());
    }

    @Test
    public void grantRegistersOnceAndLeftScreenCountsNoMore() {
        storeMotion(today(), 2, 0);
        // The controller is kept so the same activity can be paused, stopped and destroyed later.
        ActivityController<ToolMotionActivity> c = Robolectric.buildActivity(ToolMotionActivity.class);
        sensors.addSensor(detector);
        // The grant callback is invoked by hand on a screen that already went through setup with
        // the sensor present.
        c.setup().get().onRequestPermissionsResult(321, new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        step();
        // One step raising 2 to 3 shows exactly one listener counted it, so the grant did not add
        // a second one.
        assertEquals(3, Paper.book().read("motion", new T5Motion()).count);
        c.pause().stop().destroy();
        step();
        // After destroy the count stays at 3, so the listener was removed with the screen.
        assertEquals(3, Paper.book().read("motion", new T5Motion()).count);
    }

    @Test
    public void disabledMotionWidgetStopsItsMinuteRedraw() {
        // Computation-scheduler timers now fire only when the test advances virtual time, and
        // new-thread and main-thread work runs inline on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            storeMotion(today(), 2, 0);
            int id = widget(MotionWidget.class, R.layout.widget_motion);
            // Runs whatever is due at virtual time zero, such as the first redraw.
            clock.triggerActions();
            // Each broadcast reaches a new provider instance.
            new MotionWidget().onDisabled(app);
            // A different count is stored so any redraw after disabling would show 9.
            storeMotion(today(), 9, 0);
            // Sixty virtual seconds cover one minute tick; the widget must still read 2.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            assertEquals("今天走了2步", text(id, R.id.tv_motion_count).getText().toString());
        } finally {
            // Resetting in finally keeps the replaced schedulers from leaking into other tests,
            // even when an assertion fails.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void unpaidSaveStoresNothingAndOpensVip() {
        // Each screen is paired with the Paper key its save would write.
        Object[][] screens = {{ToolClockActivity.class, "clock"}, {ToolMemoryActivity.class, "memory"},
                {ToolMotionActivity.class, "motion"}, {ToolTalkActivity.class, "talk"}};
        for (Object[] s : screens) {
            // asSubclass gives the Class the bound that buildActivity requires.
            Activity a = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
            a.findViewById(R.id.bt_save).performClick();
            assertFalse((String) s[1], Paper.book().contains((String) s[1]));
            // With VIP off, save must start VipActivity instead of storing anything.
            assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private Activity paidScreen(Class<? extends Activity> screen, int swatch) throws Exception {
        setVip(true);
        // VIP is set before the screen is built, so its save is allowed to store.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        swatch(a, swatch);
        return a;
    }

    private void swatch(Activity a, int position) {
        // The RecyclerView only has holders after a layout pass. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and the click below would then throw.
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_include_color);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_icon_color).performClick();
    }

    private void save(Activity a) {
        a.findViewById(R.id.bt_save).performClick();
        // The last broadcast must name this package. sent.get(size - 1) throws if save sent none.
        idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    private Activity motionScreen() {
        // The sensor is added before setup, so the screen can find a step detector when it starts.
        sensors.addSensor(detector);
        return Robolectric.buildActivity(ToolMotionActivity.class).setup().get();
    }

    private void step() {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1.0f}).build());
    }

    private void storeMotion(int day, int count, int color) {
        T5Motion m = new T5Motion();
        m.day = day;
        m.count = count;
        m.color = color;
        Paper.book().write("motion", m);
    }

    private static int today() {
        // Today as an int such as yyyyMMdd, the same encoding tests write into T5Motion.day and
        // compare against.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private int widget(Class<? extends AppWidgetProvider> provider, int layout) {
        int id = home().createWidget(provider, layout);
        // Idling lets the provider's update work be applied before the test reads the widget's
        // views.
        idle();
        return id;
    }

    private TextView text(int widgetId, int viewId) {
        // Reads the view inflated from the widget's latest RemoteViews, so each call sees the
        // current redraw.
        return home().getViewFor(widgetId).findViewById(viewId);
    }

    private ShadowAppWidgetManager home() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    private int color(int res) {
        return app.getColor(res);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
