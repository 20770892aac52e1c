/*
 * Tests the countdown and anniversary editor (ToolReciprocalActivity) and the photo editor
 * (ToolPhotoActivity) together with their home-screen widgets. Each test starts from an empty
 * Paper book. open builds the editor for a widget_type and lays it out. edit enters a title, a
 * date and a colour swatch, saves, and returns the date as the screen formats it. Saving counts
 * only in the paid state set through Billing.setVip; tearDown clears it and removes the photo
 * file.
 */
package com.fenvator.base.ui.mime.secondary;

import static org.junit.Assert.*;
import static com.fenvator.base.Billing.setVip;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T1PhotoBg;
import com.fenvator.base.entitys.T2Reciprocal;
import com.fenvator.base.entitys.T3Souvenir;
import com.fenvator.base.widget.PhotoShowWidget;
import com.fenvator.base.widget.ReciprocalWidget;
import com.fenvator.base.widget.SouvenirWidget;
import com.viterbi.modulepay.activity.VipActivity;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReciprocalPhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Crop output path the photo editor is expected to request; the test writes a real image
     * there.
     */
    private final File photo = new File("/sdcard/Photo1.jpeg");
    /**
     * True only when this test created the parent directory, so tearDown removes just what it
     * made.
     */
    private boolean madeDir;

    @Before
    public void setUp() {
        // Stored records would otherwise carry over between tests, and checks such as
        // contains("reciprocal") need an empty book.
        Paper.book().destroy();
    }

    @After
    public void tearDown() throws Exception {
        // The paid state is a static field, so it is reset here to keep later tests unpaid.
        setVip(false);
        photo.delete();
        if (madeDir) {
            photo.getParentFile().delete();
        }
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ToolReciprocalActivity open(int type) {
        Intent i = new Intent(app, ToolReciprocalActivity.class).putExtra("widget_type", type);
        // Layout at 1080x1920 makes the colour swatch list create the holders that edit clicks.
        ToolReciprocalActivity a = Robolectric.buildActivity(ToolReciprocalActivity.class, i).setup().get();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return a;
    }

    /** Types the title (Enter key-up), picks the date daysAhead from today, a swatch, and saves. */
    private String edit(Activity a, String title, int daysAhead, int swatch) {
        EditText et = a.findViewById(R.id.et_body_bottom2);
        et.setText(title);
        // The title is applied on an Enter key-up, as the next assertion checks on the preview
        // title.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_reciprocal_title)).getText().toString());
        a.findViewById(R.id.tv_body_bottom3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        // daysAhead may be negative; Calendar.add rolls the month and year, so -30 from the 15th
        // lands in the previous month.
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ((RecyclerView) a.findViewById(R.id.rv_include_color)).findViewHolderForAdapterPosition(swatch).itemView.performClick();
        a.findViewById(R.id.bt_save).performClick();
        idle();
        // Calendar months are zero-based, hence +1: year Y, MONTH 0, day 5 gives "Y.01.05".
        return String.format("%d.%02d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Checks the title and count texts and that both use the colour resource given.
     */
    private void assertShown(View w, String title, String count, int color) {
        TextView t = w.findViewById(R.id.tv_reciprocal_title), n = w.findViewById(R.id.tv_reciprocal_count);
        assertEquals(title, t.getText().toString());
        assertEquals(count, n.getText().toString());
        assertEquals(app.getColor(color), t.getCurrentTextColor());
        assertEquals(app.getColor(color), n.getCurrentTextColor());
    }

    @Test
    public void countdownSavesDaysToDateAndWidgetShowsThem() throws Exception {
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        // A placed widget, so the save must push its new views to this id.
        int id = wm.createWidget(ReciprocalWidget.class, R.layout.widget_reciprocal);
        ToolReciprocalActivity a = open(1);
        TextView count = a.findViewById(R.id.tv_reciprocal_count);
        // A date 30 days back shows 0天 for a countdown; unpaid, the save stores nothing and opens
        // VipActivity instead.
        edit(a, "距离考试", -30, 0);
        assertEquals("0天", count.getText().toString());
        assertFalse(Paper.book().contains("reciprocal"));
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        setVip(true);
        // Once paid, 10 days ahead shows 10天, and the record keeps the title, 10, the formatted
        // date and swatch index 2, which the widget renders in color141.
        String date = edit(a, "距离考试", 10, 2);
        assertEquals("10天", count.getText().toString());
        assertEquals(date, ((TextView) a.findViewById(R.id.tv_body_bottom3)).getText().toString());
        T2Reciprocal r = Paper.book().read("reciprocal");
        assertEquals("距离考试", r.title);
        assertEquals(10, r.day);
        assertEquals(date, r.time);
        assertEquals(2, r.color);
        assertShown(wm.getViewFor(id), "距离考试", "10天", R.color.color141);
    }

    @Test
    public void anniversarySavesUnderSouvenirOnItsBackground() throws Exception {
        setVip(true);
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        int id = wm.createWidget(SouvenirWidget.class, R.layout.widget_reciprocal);
        ToolReciprocalActivity a = open(2);
        // Type 2 counts days since the date, so 30 days back shows 30天. It is stored under
        // souvenir, not reciprocal, and the widget must also show iv_large_3 as its background.
        String date = edit(a, "相识", -30, 5);
        assertEquals("30天", ((TextView) a.findViewById(R.id.tv_reciprocal_count)).getText().toString());
        T3Souvenir s = Paper.book().read("souvenir");
        assertEquals("相识", s.title);
        assertEquals(30, s.day);
        assertEquals(date, s.time);
        assertEquals(5, s.color);
        assertFalse(Paper.book().contains("reciprocal"));
        View w = wm.getViewFor(id);
        assertShown(w, "相识", "30天", R.color.colord55);
        ImageView bg = w.findViewById(R.id.iv_reciprocal_bg);
        assertEquals(R.mipmap.iv_large_3, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingTypeFailsToLoad() {
        // Without widget_type the editor shows the load-failure toast and finishes.
        ToolReciprocalActivity a = Robolectric.buildActivity(ToolReciprocalActivity.class,
                new Intent(app, ToolReciprocalActivity.class)).setup().get();
        assertEquals("加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void photoIsPickedCroppedSavedAndShownByWidget() throws Exception {
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        int id = wm.createWidget(PhotoShowWidget.class, R.layout.widget_photo_show);
        ToolPhotoActivity a = Robolectric.buildActivity(ToolPhotoActivity.class).setup().get();
        // Saving before a photo is chosen only shows a toast.
        a.findViewById(R.id.bt_save).performClick();
        assertEquals("请选择图片后再保存", ShadowToast.getTextOfLatestToast());

        // Without storage permission the tap requests two permissions with code 0, shows a toast
        // and starts no pick; after granting, the same tap starts ACTION_PICK for images.
        a.findViewById(R.id.iv_photo_add_bottom).performClick();
        assertEquals(0, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals("请给予存储权限以用于选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.iv_photo_add_bottom).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a picked content URI must start the crop action on that URI with its output
        // set to the photo file.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The crop result is faked by writing an 8x4 PNG to the output file and then delivering
        // RESULT_OK with no data.
        madeDir = photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The preview shows the image at once, but the widget stays empty until the save.
        assertNotNull(((ImageView) a.findViewById(R.id.iv_widget_photo)).getDrawable());
        ImageView shown = wm.getViewFor(id).findViewById(R.id.iv_widget_photo);
        assertNull(shown.getDrawable());
        a.findViewById(R.id.bt_save).performClick();
        idle();
        // After the save, the record holds the file path and the widget shows the 8 px wide
        // bitmap.
        T1PhotoBg bg = Paper.book().read("photo_bg");
        assertEquals("/sdcard/Photo1.jpeg", bg.uri);
        View w = wm.getViewFor(id);
        assertEquals(8, ((BitmapDrawable) ((ImageView) w.findViewById(R.id.iv_widget_photo)).getDrawable()).getBitmap().getWidth());

        // Earlier starts are cleared so the next one is the widget tap's intent, which must
        // resolve to ToolPhotoActivity.
        shadowOf(app).clearNextStartedActivities();
        w.findViewById(R.id.layout_zhaopian).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolPhotoActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }
}
