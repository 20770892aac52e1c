/*
 * Shows a saved text, tinted with a stored colour choice, in every placed instance of the widget.
 * onUpdate and update broadcasts both lead to mUpdate, which reads the "talk" settings and
 * replaces the views of all instances at once.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T8talk;

import io.paperdb.Paper;

public class TalkWidget extends AppWidgetProvider {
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_talk);
        T8talk t8talk = Paper.book().read("talk", new T8talk());
        remoteViews.setTextColor(R.id.tv_talk,context.getColor(colorData[t8talk.color]));
        // The text is shown exactly as stored; when nothing was saved, it comes from the freshly
        // constructed T8talk passed to read.
        remoteViews.setTextViewText(R.id.tv_talk, t8talk.talk);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, TalkWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
