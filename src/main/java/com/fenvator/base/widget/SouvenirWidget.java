/*
 * Shows a title and a day count from the "souvenir" settings on the layout shared with
 * ReciprocalWidget, swapping in its own background image. Both onUpdate and update broadcasts lead
 * to mUpdate, which recolours the texts and replaces the views of every placed instance.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T3Souvenir;

import io.paperdb.Paper;

public class SouvenirWidget extends AppWidgetProvider {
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
        super.onUpdate(context, appWidgetManager, appWidgetIds);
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


    public void mUpdate(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_reciprocal);
        T3Souvenir t3Souvenir = Paper.book().read("souvenir", new T3Souvenir());

        // The background is set on each redraw because the views are rebuilt from the shared
        // layout every time and carry only what is set here.
        remoteViews.setImageViewResource(R.id.iv_reciprocal_bg, R.mipmap.iv_large_3);
        remoteViews.setTextViewText(R.id.tv_reciprocal_title, t3Souvenir.title);
        remoteViews.setTextColor(R.id.tv_reciprocal_title,context.getColor(colorData[t3Souvenir.color]));
        remoteViews.setTextViewText(R.id.tv_reciprocal_count, t3Souvenir.day + "天");
        remoteViews.setTextColor(R.id.tv_reciprocal_count,context.getColor(colorData[t3Souvenir.color]));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, SouvenirWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
