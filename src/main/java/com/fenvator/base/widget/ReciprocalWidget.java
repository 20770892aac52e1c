/*
 * Shows a title and a day count from the "reciprocal" settings, tinted with a stored colour
 * choice. Two paths draw the same content: onUpdate calls updateAppWidget once for each given
 * widget id, while onReceive, on an update broadcast, rebuilds the views and pushes them to every
 * placed instance at once.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T2Reciprocal;

import io.paperdb.Paper;

public class ReciprocalWidget extends AppWidgetProvider {
    private AppWidgetManager mAppWidgetManager;    // AppWidgetManager对象，可以用来更新应用程序窗体小部件
    private Context mContext;    // 上下文
    private static final String ACTION_SETTING = "ReciprocalAppWidget.setting";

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

    /**
     * Builds the views fresh and updates only the instance with this id; the settings are read
     * again for every id.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 获取App Widget的布局视图
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_reciprocal);
        T2Reciprocal t2Reciprocal = Paper.book().read("reciprocal", new T2Reciprocal());
        views.setTextViewText(R.id.tv_reciprocal_title, t2Reciprocal.title);
        views.setTextColor(R.id.tv_reciprocal_title,context.getColor(colorData[t2Reciprocal.color]));
        // The day value is shown as stored with "天" appended; no date arithmetic happens here.
        views.setTextViewText(R.id.tv_reciprocal_count, t2Reciprocal.day + "天");
        views.setTextColor(R.id.tv_reciprocal_count,context.getColor(colorData[t2Reciprocal.color]));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        // 循环更新所有的App Widget
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For an update broadcast that carries ids, super.onReceive already runs onUpdate, so the
        // block below draws the same content again, this time for all instances; broadcasts
        // without ids are drawn only by that block.
        super.onReceive(context, intent);
        String action = intent.getAction();    // 获得动作
        // The views object is built for every action but used only in the update branch.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_reciprocal);
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            T2Reciprocal t2Reciprocal = Paper.book().read("reciprocal", new T2Reciprocal());
            views.setTextViewText(R.id.tv_reciprocal_title, t2Reciprocal.title);
            views.setTextColor(R.id.tv_reciprocal_title,context.getColor(colorData[t2Reciprocal.color]));
            views.setTextViewText(R.id.tv_reciprocal_count, t2Reciprocal.day + "天");
            views.setTextColor(R.id.tv_reciprocal_count,context.getColor(colorData[t2Reciprocal.color]));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ReciprocalWidget.class);
            appWidgetManager.updateAppWidget(componentName, views);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
