/*
 * Shows a photo in the widget and makes a tap launch an activity through an implicit intent
 * action. mUpdate reads the "photo_bg" settings; when a uri is saved it decodes a fixed file path
 * into the image view, otherwise it shows a toast and logs. It then attaches the click intent and
 * replaces the views of every placed instance.
 */
package com.fenvator.base.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T1PhotoBg;

import io.paperdb.Paper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoShowWidget extends AppWidgetProvider {
    /**
     * Action of the implicit intent fired on tap; the activity that opens is whichever one
     * declares this action.
     */
    private static final String ACTION_SETTING = "ZhaopianAppWidget.setting";


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mUpdate(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive is not called, so onUpdate and the other lifecycle callbacks are never
        // invoked from broadcasts; mUpdate runs only for update actions.
        String action = intent.getAction();
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            mUpdate(context);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onEnabled(Context context) {

    }

    public void mUpdate(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_photo_show);
        T1PhotoBg t1PhotoBg = Paper.book().read("photo_bg", new T1PhotoBg());

        if (t1PhotoBg != null && t1PhotoBg.uri != null) {
            // The saved uri only gates this branch; the bitmap always comes from this fixed path.
            // Try-with-resources closes the stream afterwards and skips closing when
            // getFileFromPath returned null.
            try (FileInputStream fis = getFileFromPath("/sdcard/Photo1.jpeg")) {
                remoteViews.setImageViewBitmap(R.id.iv_widget_photo, BitmapFactory.decodeStream(fis));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "导入失败", Toast.LENGTH_SHORT).show();
            Log.d("photoPhoto", "mUpdate: " + t1PhotoBg);
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for the same
        // intent, so each redraw attaches a fresh one.
        remoteViews.setOnClickPendingIntent(R.id.layout_zhaopian,
                PendingIntent.getActivity(context, 0, new Intent(ACTION_SETTING), PendingIntent.FLAG_CANCEL_CURRENT));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, PhotoShowWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Returns null when the file cannot be opened; the caller closes the stream.
     */
    private FileInputStream getFileFromPath(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

}
