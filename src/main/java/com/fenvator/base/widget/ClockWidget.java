/*
 * Recolours the clock widget's two text views from a stored colour choice and pushes the result to
 * every placed instance. The system's update callback and any update broadcast both lead to
 * mUpdate, which reads the settings saved under "clock", maps their colour index through colorData
 * and replaces the views of all instances at once.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T4Clock;

import io.paperdb.Paper;

public class ClockWidget extends AppWidgetProvider {
    /**
     * Palette of colour resources; the stored colour value is used as an index here, so it must
     * lie between 0 and 9 or the lookup throws.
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
        // Besides the dispatch done by super.onReceive, this also redraws on update broadcasts
        // that carry no widget ids, which the base class does not forward to onUpdate.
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock);
        T4Clock t4Clock = Paper.book().read("clock", new T4Clock());
        // Only colours are applied; this class never writes the text of tc_left or tc_right.
        remoteViews.setTextColor(R.id.tc_left,context.getColor(colorData[t4Clock.color]));
        remoteViews.setTextColor(R.id.tc_right,context.getColor(colorData[t4Clock.color]));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, ClockWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
