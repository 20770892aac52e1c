/*
 * Tests the wallpaper tab and SettingWallpaperActivity. openTab reuses MainActivityTest's start
 * and layout helpers, then switches to the third tab. Each category lists two asset images, and
 * the category tabs swap both the list and their own styling. A tapped picture opens the setting
 * screen with its asset path. Setting it writes the system wallpaper, or shows a failure toast
 * when the image never loaded.
 */
package com.fenvator.base.ui.mime.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.ui.adapter.PhotoAdapter;
import com.fenvator.base.ui.mime.main.fra.ThreeMainFragment;
import com.fenvator.base.ui.mime.secondary.SettingWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Prefix of the asset URLs; each category lists name1.png and name2.png under it, for example
     * A + "city2.png".
     */
    private static final String A = "file:///android_asset/wallpaper/";
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openTab() {
        MainActivity a = MainActivityTest.start();
        a.findViewById(R.id.rb_three).performClick();
        MainActivityTest.layout(a);
        return a;
    }

    @Test
    public void categoriesFillGridAndTabsSwitchIt() {
        MainActivity a = openTab();
        View v = MainActivityTest.fragment(a, ThreeMainFragment.class).getView();
        RecyclerView rv = v.findViewById(R.id.rv_three_all);
        // tabs[s] selects names[s]; landscape, on tv_three_1, is the initial category and is
        // pressed last.
        int[] tabs = {R.id.tv_three_2, R.id.tv_three_4, R.id.tv_three_3, R.id.tv_three_1};
        String[] names = {"animal", "abstract", "city", "landscape"};
        assertEquals(Arrays.asList(A + "landscape1.png", A + "landscape2.png"), ((PhotoAdapter) rv.getAdapter()).getList());
        for (int s = 0; s < 4; s++) {
            v.findViewById(tabs[s]).performClick();
            MainActivityTest.layout(a);
            assertEquals(Arrays.asList(A + names[s] + "1.png", A + names[s] + "2.png"),
                    ((PhotoAdapter) rv.getAdapter()).getList());
            assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
            for (int k = 0; k < 4; k++) {
                TextView t = v.findViewById(tabs[k]);
                // Only the selected tab is white on iv_bg_button; the others are black on
                // rectangle.
                assertEquals(a.getColor(k == s ? R.color.white : R.color.black), t.getCurrentTextColor());
                assertEquals(k == s ? R.mipmap.iv_bg_button : R.drawable.rectangle,
                        shadowOf(t.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void tappedPictureBecomesHomeWallpaper() throws Exception {
        MainActivity a = openTab();
        View v = MainActivityTest.fragment(a, ThreeMainFragment.class).getView();
        // tv_three_3 selects city, so position 1 below is city2.png, which must arrive as the img
        // extra.
        v.findViewById(R.id.tv_three_3).performClick();
        MainActivityTest.layout(a);
        RecyclerView rv = v.findViewById(R.id.rv_three_all);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent in = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingWallpaperActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(A + "city2.png", in.getStringExtra("img"));

        SettingWallpaperActivity s = Robolectric.buildActivity(SettingWallpaperActivity.class, in).setup().get();
        ImageView iv = s.findViewById(R.id.iv_set_wallpaper);
        // The image loads asynchronously: poll up to 100 times at 50 ms (5 s) until a bitmap
        // drawable arrives, since pressing set earlier would take the not-loaded path.
        for (int i = 0; i < 100 && !(iv.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        s.findViewById(R.id.bt_set_wallpaper).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unloadedPictureSaysSoInsteadOfCrashing() {
        // An asset that does not exist never loads, so pressing set must show the failure toast
        // and leave the system wallpaper unset.
        Intent in = new Intent(app, SettingWallpaperActivity.class).putExtra("img", A + "missing.png");
        SettingWallpaperActivity s = Robolectric.buildActivity(SettingWallpaperActivity.class, in).setup().get();
        s.findViewById(R.id.bt_set_wallpaper).performClick();
        assertEquals("图片加载失败!请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
