/*
 * Tests the main screen: the bottom radio tabs and the ViewPager2 track each other, and some
 * channels hide a tab or a row. It also covers the home tool grid and its three styles, the plain
 * second tab, and the mine tab's switch and rows. start builds MainActivity and calls layout,
 * which idles and lays the window out so fragments and list rows get created. fragment looks up
 * the attached fragment of a class. tearDown restores the channel, which some tests change.
 */
package com.fenvator.base.ui.mime.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvator.base.R;
import com.fenvator.base.common.App;
import com.fenvator.base.ui.mime.main.fra.MyMainFragment;
import com.fenvator.base.ui.mime.main.fra.OneMainFragment;
import com.fenvator.base.ui.mime.main.fra.TwoMainFragment;
import com.fenvator.base.ui.mime.secondary.*;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.modulepay.activity.VipActivity;
import com.viterbibi.module_user.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The channel is a static field, so without this reset a changed channel would carry into
        // later tests in the same process.
        App.viterbi_app_channel = "default";
    }

    static void layout(Activity a) {
        // Three rounds of idle, measure and layout at 1080x1920 let work posted during one pass,
        // such as fragment creation, pager pages or list rows, be laid out in the next.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
        }
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout(a);
        return a;
    }

    /**
     * Returns the first attached fragment that is an instance of c, or throws AssertionError if
     * none is attached.
     */
    static <T extends Fragment> T fragment(MainActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError(c + " not shown");
    }

    /**
     * Laid out after each click so the pager and fragments reflect it before the next assertion.
     */
    private void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        layout(a);
    }

    private static boolean checked(MainActivity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity a = start();
        ViewPager2 pager = a.findViewById(R.id.main_page);
        // rbs[i] pairs with pages[i]: rb_two is page 1, rb_three 2, rb_my 3, rb_one 0. The first
        // loop clicks tabs and checks the page; the second moves the pager and checks the matching
        // tab.
        int[] rbs = {R.id.rb_two, R.id.rb_three, R.id.rb_my, R.id.rb_one};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < 4; i++) {
            click(a, rbs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(pages[i]);
            layout(a);
            assertTrue(checked(a, rbs[i]));
        }
    }

    @Test
    public void oppoDropsWallpaperTab() {
        // With this channel the wallpaper tab is gone and the pager has three pages, so rb_my maps
        // to page 2 instead of 3.
        App.viterbi_app_channel = "oppo";
        MainActivity a = start();
        ViewPager2 pager = a.findViewById(R.id.main_page);
        assertEquals(View.GONE, a.findViewById(R.id.rb_three).getVisibility());
        assertEquals(3, pager.getAdapter().getItemCount());
        click(a, R.id.rb_my);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        layout(a);
        assertTrue(checked(a, R.id.rb_two));
        pager.setCurrentItem(2);
        layout(a);
        assertTrue(checked(a, R.id.rb_my));
    }

    /**
     * A 40000 px tall layout binds every row at once, so a holder exists for any position; with a
     * normal height, off-screen positions would return null.
     */
    private static RecyclerView.ViewHolder tile(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /**
     * Returns the resource id that the tile's image drawable was created from.
     */
    private static int shownRes(RecyclerView rv, int i) {
        ImageView iv = tile(rv, i).itemView.findViewById(R.id.iv_ll_xxxdpi_a);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeStylesSwapImagesAndToolsOpen() {
        MainActivity a = start();
        View v = fragment(a, OneMainFragment.class).getView();
        RecyclerView rv = v.findViewById(R.id.ll_one_two_xxxdpi);
        // Tile order; positions 1 and 2 share a title set with different texts but both open
        // ToolReciprocalActivity.
        String[] titles = {"图片相册", "倒数日", "纪念日", "数字时钟", "运动步数", "天气", "手机存储", "每日一言"};
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            TextView t = tile(rv, i).itemView.findViewById(R.id.tv_ll_xxxdpi_a);
            assertEquals(titles[i], t.getText().toString());
        }
        // The default style is checked on one tile before any style tab is pressed.
        assertEquals(R.mipmap.iv_smile_4_2, shownRes(rv, 3));
        // Indexed by style s: pressing tabs[s] makes tiles 0 and 7 show first[s] and last[s],
        // gives only tabs[s] the shown colour and only marks[s] visibility, and uses a staggered
        // grid only for s == 2, a linear list otherwise.
        int[] tabs = {R.id.tv_one_one_xhdpi, R.id.tv_one_one_xxhdpi, R.id.tv_one_one_smail};
        int[] marks = {R.id.view_xhdpi, R.id.view_xxhdpi, R.id.view_smail};
        int[] first = {R.mipmap.iv_medium_1, R.mipmap.iv_large_1, R.mipmap.iv_smile_1};
        int[] last = {R.mipmap.iv_medium_8, R.mipmap.iv_large_8, R.mipmap.iv_smile_8};
        for (int s = 0; s < 3; s++) {
            v.findViewById(tabs[s]).performClick();
            layout(a);
            assertEquals(first[s], shownRes(rv, 0));
            assertEquals(last[s], shownRes(rv, 7));
            assertEquals(s == 2, rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
            assertEquals(s != 2, rv.getLayoutManager() instanceof LinearLayoutManager);
            for (int k = 0; k < 3; k++) {
                int colour = a.getColor(k == s ? R.color.colorMainShow : R.color.colorMainsxxxGone);
                assertEquals(colour, ((TextView) v.findViewById(tabs[k])).getCurrentTextColor());
                assertEquals(k == s ? View.VISIBLE : View.GONE, v.findViewById(marks[k]).getVisibility());
            }
        }
        Class<?>[] tools = {ToolPhotoActivity.class, ToolReciprocalActivity.class, ToolReciprocalActivity.class,
                ToolClockActivity.class, ToolMotionActivity.class, ToolWeatherActivity.class,
                ToolMemoryActivity.class, ToolTalkActivity.class};
        for (int i = 0; i < 8; i++) {
            tile(rv, i).itemView.findViewById(R.id.iv_ll_xxxdpi_a).performClick();
            Intent in = shadowOf(app).getNextStartedActivity();
            assertEquals(tools[i].getName(), in.getComponent().getClassName());
            // The two countdown tiles differ only by widget_type: position 1 passes 1 and position
            // 2 passes 2.
            if (i == 1 || i == 2) assertEquals(i, in.getIntExtra("widget_type", 0));
        }
    }

    @Test
    public void tabTwoShowsPlainPage() {
        MainActivity a = start();
        click(a, R.id.rb_two);
        TwoMainFragment two = fragment(a, TwoMainFragment.class);
        // Switching to tab two resumes its fragment, and the home fragment must no longer be
        // resumed.
        assertTrue(two.isResumed());
        assertTrue(two.getView().isShown());
        TextView t = (TextView) ((ViewGroup) two.getView()).getChildAt(0);
        assertEquals(a.getString(R.string.tab_two), t.getText().toString());
        assertFalse(fragment(a, OneMainFragment.class).isResumed());
    }

    @Test
    public void myTabSwitchRowsAndLogin() {
        // Seeded before start so the switch comes up checked; one click must write false back to
        // the preference.
        SharedPreferencesUtil.putBoolean(app, "gxhAd", true);
        MainActivity a = start();
        click(a, R.id.rb_my);
        View v = fragment(a, MyMainFragment.class).getView();
        CompoundButton sw = v.findViewById(R.id.st_gxh);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(SharedPreferencesUtil.getBoolean(app, "gxhAd"));
        // With the default channel the ad switch row stays visible, and a signed-out user sees the
        // login prompt as the nickname.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_gxh).getVisibility());
        assertEquals("登陆/注册", ((TextView) v.findViewById(R.id.tv_nick_name)).getText().toString());
        // rows and screens pair by index; only the two policy rows pass a type extra, and the rest
        // must pass none.
        int[] rows = {R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi, R.id.ll_mine_message, R.id.ll_mine_about_us,
                R.id.ll_vip, R.id.clLogin};
        Class<?>[] screens = {UserPrivacyOrAgreementActivity.class, UserPrivacyOrAgreementActivity.class,
                FeedbackActivity.class, AboutActivity.class, VipActivity.class, LoginActivity.class};
        String[] types = {"agreement", "privacy", null, null, null, null};
        for (int i = 0; i < rows.length; i++) {
            v.findViewById(rows[i]).performClick();
            Intent in = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            assertEquals(types[i], in.getStringExtra("type"));
        }
    }

    @Test
    public void huaweiHidesAdSwitch() {
        // With this channel the whole ad switch row is hidden.
        App.viterbi_app_channel = "huawei";
        MainActivity a = start();
        View v = fragment(a, MyMainFragment.class).getView();
        assertEquals(View.GONE, v.findViewById(R.id.ll_gxh).getVisibility());
    }

    @Test
    public void vipRefreshAsksNothingWhenSignedOut() {
        // With no signed-in user, starting the screen must leave the stored VIP_PAY value of 1
        // untouched.
        SharedPreferencesUtil.putInt(app, "VIP_PAY", 1);
        MainActivity a = start();
        assertEquals(1, SharedPreferencesUtil.getInt(a, "VIP_PAY", 0));
    }
}
