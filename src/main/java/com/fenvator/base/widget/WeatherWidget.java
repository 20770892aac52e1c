/*
 * Shows a city name and a temperature text from the "weather" settings, tinted with a stored
 * colour choice. onUpdate and update broadcasts both lead to mUpdate, which rebuilds the views and
 * replaces them in every placed instance; no weather data is fetched here, only the saved strings
 * are shown.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T6Weather;

import io.paperdb.Paper;

public class WeatherWidget extends AppWidgetProvider {
    /**
     * Palette indexed by the stored colour value, which must lie between 0 and 9.
     */
    private static int colorData[] = new int[]{
            R.color.colorBlacke4e,
            R.color.color5b5,
            R.color.color141,
            R.color.color1e6,
            R.color.color6d6,
            R.color.colord55,
            R.color.color20d,
            R.color.colorb45,
            R.color.color556,
            R.color.color6cf,};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mUpdate(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Covers update broadcasts without widget ids, which super.onReceive does not forward to
        // onUpdate.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            mUpdate(context);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }


    public void mUpdate(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        // Paper returns the given new T6Weather when no entry exists under "weather", so the first
        // draw uses that object's field values.
        T6Weather t6Weather = Paper.book().read("weather", new T6Weather());
        remoteViews.setTextColor(R.id.tv_city,context.getColor(colorData[t6Weather.color]));
        remoteViews.setTextViewText(R.id.tv_city, t6Weather.city);
        remoteViews.setTextColor(R.id.tv_temperature,context.getColor(colorData[t6Weather.color]));
        remoteViews.setTextViewText(R.id.tv_temperature, t6Weather.temperature);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, WeatherWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
