/*
 * Robolectric tests for the weather screen and its widget. setUp points the weather.url system
 * property at a local MockWebServer, and each queued response answers one request in order. save()
 * clicks save and waits until the temperature text changes. Tests check the parsed temperature on
 * screen, the T6Weather stored under "weather" with its swatch position, and the widget's city,
 * temperature and colours. Error responses, short pages and an unreachable server must show the
 * failure message and store nothing.
 */
package com.fenvator.base.ui.mime.secondary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T6Weather;
import com.fenvator.base.widget.WeatherWidget;

import io.paperdb.Paper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by open(), which must run before save().
     */
    private ToolWeatherActivity activity;
    private TextView temperature;

    @Before
    public void setUp() throws Exception {
        Paper.book().destroy();
        server.start();
        // The base URL from server.url("/") is handed over as a property, and tearDown clears it
        // again.
        System.setProperty("weather.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("weather.url");
        server.shutdown();
    }

    private static String page(int colonAt, String tail) {
        // colonAt copies of 'x', then the tail, then 100 'y'. For page(276, "：-3°C") the
        // full-width colon sits at index 276. A bare tail without this padding is expected to
        // fail.
        return new String(new char[colonAt]).replace('\0', 'x') + tail + new String(new char[100]).replace('\0', 'y');
    }

    private void open() {
        activity = Robolectric.buildActivity(ToolWeatherActivity.class).setup().get();
        temperature = activity.findViewById(R.id.tv_temperature);
    }

    private void save() throws Exception {
        String before = temperature.getText().toString();
        activity.findViewById(R.id.bt_save).performClick();
        // Polls up to 100 × 50 ms, about 5 s, for the text to change, since the request completes
        // off the main looper. If the result equals the old text, it waits the full time.
        for (int i = 0; i < 100 && before.equals(temperature.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs work posted in the same pass as the text change before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveFetchesTemperatureAndWidgetShowsIt() throws Exception {
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        int id = wm.createWidget(WeatherWidget.class, R.layout.widget_weather);
        server.enqueue(new MockResponse().setBody(page(200, "温度:23°，晴")));
        open();
        View d = activity.getWindow().getDecorView();
        // Measuring and laying out at 1080×1920 makes the RecyclerView create holders; without it,
        // holder 4 would be null.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        ((RecyclerView) activity.findViewById(R.id.rv_include_color)).findViewHolderForAdapterPosition(4).itemView.performClick();
        save();
        assertEquals("23°", temperature.getText().toString());
        T6Weather w = Paper.book().read("weather");
        assertEquals("23°", w.temperature);
        assertEquals(4, w.color);
        View v = wm.getViewFor(id);
        TextView city = v.findViewById(R.id.tv_city), temp = v.findViewById(R.id.tv_temperature);
        assertEquals("长沙市", city.getText().toString());
        assertEquals("23°", temp.getText().toString());
        assertEquals(app.getColor(R.color.color6d6), temp.getCurrentTextColor());
        assertEquals(app.getColor(R.color.color6d6), city.getCurrentTextColor());
    }

    @Test
    public void fullWidthColonWithoutCommaAndUnreachableServer() throws Exception {
        server.enqueue(new MockResponse().setBody(page(276, "：-3°C")));
        open();
        save();
        assertEquals("-3°", temperature.getText().toString());
        assertEquals("-3°", Paper.book().<T6Weather>read("weather").temperature);

        // With the book wiped and the server down, contains("weather") can only be true if the
        // failed save wrote something.
        Paper.book().destroy();
        server.shutdown();
        save();
        assertEquals("请求失败,请检测网络", temperature.getText().toString());
        assertFalse(Paper.book().contains("weather"));
    }

    @Test
    public void errorOrShortPageFailsAndCommaBeforeColonIsSkipped() throws Exception {
        // Queue order matters: a 500 status with a good page, then the same text unpadded, then a
        // page with a comma before the colon.
        server.enqueue(new MockResponse().setResponseCode(500).setBody(page(200, "温度:23°，晴")));
        server.enqueue(new MockResponse().setBody("温度:23°，晴"));
        server.enqueue(new MockResponse().setBody(page(195, "，温度:7°，晴")));
        open();
        for (int i = 0; i < 2; i++) {
            // Both failures show the same message, so the text is cleared first; otherwise save()
            // could not see a change and would wait out its timeout.
            temperature.setText("");
            save();
            assertEquals("请求失败,请检测网络", temperature.getText().toString());
            assertFalse(Paper.book().contains("weather"));
        }
        save();
        // Expecting 7° shows that the comma before the colon is skipped rather than ending the
        // value.
        assertEquals("7°", temperature.getText().toString());
        assertEquals("7°", Paper.book().<T6Weather>read("weather").temperature);
    }
}
