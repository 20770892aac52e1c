/*
 * Shows how full external storage is, as a used percentage plus remaining and total gigabytes,
 * tinted with a stored colour choice. mUpdate reads the "memory" settings, recolours three text
 * views, gets sizes from getTotalSize and getAvailableSize, writes the figures back into the
 * stored object and replaces the views of every placed instance. The mount state and storage
 * directory are fields, so they are captured when the provider object is created, not on each size
 * call.
 */
package com.fenvator.base.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.widget.RemoteViews;

import com.fenvator.base.R;
import com.fenvator.base.entitys.T7memory;

import io.paperdb.Paper;

import java.io.File;
import java.text.DecimalFormat;

public class MemoryWidget extends AppWidgetProvider {
    /**
     * Palette of colour resources indexed by the stored colour value, which must lie between 0 and
     * 9.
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

    // 获取是否存在 SD卡
    private String sdcard = android.os.Environment.getExternalStorageState();
    /**
     * Both size methods compare sdcard with this value and return -1 for any other state.
     */
    private String state = Environment.MEDIA_MOUNTED;
    File file = android.os.Environment.getExternalStorageDirectory();
    private StatFs statFs;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mUpdate(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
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

    /**
     * 获得SD卡总大小。
     *
     * @return 总大小（GB），未挂载时为 -1
     */
    private long getTotalSize() {
        statFs = new StatFs(file.getPath());
        if (sdcard.equals(state)) {
            // 获得Sdcard上每个block的size
            long blocksize = statFs.getBlockSize();
            // 获得sdcard上block的总数
            long blockCount = statFs.getBlockCount();
            // 计算标准大小使用：1024，当然使用1000也可以
            long size = blockCount * blocksize / 1024 / 1024 / 1024;
            // Block size and count are multiplied before dividing, and the three integer divisions
            // drop the fraction: 15,000,000 blocks of 4096 bytes are 61,440,000,000 bytes,
            // reported as 57 rather than 57.22.
            return size; // 单位GB
        } else {
            return -1;
        }
    }

    /**
     * 获得sd卡剩余容量，即可用大小
     *
     * @return 可用大小（GB），未挂载时为 -1
     */
    private long getAvailableSize() {
        statFs = new StatFs(file.getPath());
        if (sdcard.equals(state)) {
            // 获得Sdcard上每个block的size
            long blocksize = statFs.getBlockSize();
            // 获取可供程序使用的Block的数量
            long blockavailable = statFs.getAvailableBlocks();
            // 计算标准大小使用：1024，当然使用1000也可以
            long availableSize = blocksize * blockavailable / 1024 / 1024 / 1024;

            // Counts only blocks available to apps, so space the system holds back ends up in the
            // used share computed from all minus remain.
            return availableSize;
        } else {
            return -1;
        }
    }

    public void mUpdate(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_memory);
        T7memory t7memory = Paper.book().read("memory", new T7memory());
        remoteViews.setTextColor(R.id.tv_memory_center,context.getColor(colorData[t7memory.color]));
        remoteViews.setTextColor(R.id.tv_left_remain,context.getColor(colorData[t7memory.color]));
        remoteViews.setTextColor(R.id.tv_right_all,context.getColor(colorData[t7memory.color]));

        long all = getTotalSize();
        long remain = getAvailableSize();

        DecimalFormat df = new DecimalFormat("#.00");
        // The used share is computed in floating point from the already truncated gigabytes: all
        // 64 and remain 16 give 48 * 100.0 / 64 = 75.0, formatted as "75.00"; the "#.00" pattern
        // keeps two decimals and drops a leading zero, so 0.5 becomes ".50".
        t7memory.center = df.format((all - remain)*100.0/all)+"";
        t7memory.all = all + "";
        t7memory.remain = remain + "";

        remoteViews.setTextViewText(R.id.tv_memory_center, t7memory.center + "%\n已用");
        remoteViews.setTextViewText(R.id.tv_left_remain, t7memory.remain + "G");
        remoteViews.setTextViewText(R.id.tv_right_all, t7memory.all + "G");
        // Stores the new figures under the same key, so the next read of "memory" returns them
        // along with the unchanged colour.
        Paper.book().write("memory",t7memory);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, MemoryWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
}
