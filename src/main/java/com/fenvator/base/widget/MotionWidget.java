/*
 * Shows today's step count from stored settings and keeps it refreshed on a one-minute timer.
 * onUpdate draws once and then restarts the timer, whose ticks call mUpdate on the main thread;
 * onDisabled stops it when the last instance is removed. An update broadcast without widget ids
 * redraws through onReceive but does not start the timer.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T5Motion;

import io.paperdb.Paper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Step-count widget that also redraws itself every minute from its last update until it is
 * disabled.
 */
public class MotionWidget extends AppWidgetProvider {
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
        // The interval emits its first tick at once, so mUpdate runs again right after the call
        // above and then every 60 seconds.
        startTimer(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Needed for update broadcasts without widget ids, which super.onReceive does not forward
        // to onUpdate.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            mUpdate(context);
        }
    }

    public void mUpdate(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_motion);
        T5Motion t5Motion = Paper.book().read("motion",new T5Motion());
        remoteViews.setTextColor(R.id.tv_motion_count,context.getColor(colorData[t5Motion.color]));
        // The count is shown as stored; nothing here increments or resets it.
        remoteViews.setTextViewText(R.id.tv_motion_count, "今天走了" + t5Motion.count + "步");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, MotionWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Static, because each broadcast gets a new provider instance; stopTimer thus disposes the
     * timer that any earlier instance started.
     */
    private static Disposable disposable;

    private void startTimer(final Context context) {
        // Disposing any running timer first keeps repeated onUpdate calls from stacking several
        // timers.
        stopTimer();
        disposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The context used on every tick is the one passed to the onUpdate call
                        // that started this timer.
                        mUpdate(context);
                    }
                });

    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
        stopTimer();
    }

    private void stopTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the field leaves it null whenever no timer runs, so a later stopTimer finds
        // nothing to dispose.
        disposable = null;
    }
}
