/*
 * Counts the user's steps for the current day from the step-detector sensor and lets the user
 * colour and save a step-count widget. On Android 10 and later, onCreate asks for the
 * activity-recognition permission; it also registers the listener. onRequestPermissionsResult
 * registers the listener again after a grant, or offers the settings screen after a denial.
 * initView loads the T5Motion stored under "motion" and resets the count when the stored day is
 * not today. Each sensor event adds a step, writes the object to Paper and broadcasts a widget
 * update, while the save button writes it only after the VIP check.
 */
package com.fenvator.base.ui.mime.secondary;

import android.Manifest;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolMotionBinding;
import com.fenvator.base.entitys.T5Motion;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToolMotionActivity extends BaseActivity<ActivityToolMotionBinding, BasePresenter> implements SensorEventListener {
    private TextView tv_motion_count;
    private Button bt_save;
    private ImageView iv_title_top_left;
    private TextView textViewTitle;
    private TextView tv_body_title;
    /**
     * Shared by the sensor callback, the colour picker and saving; it holds the day, the step
     * count and the colour index.
     */
    private T5Motion t5Motion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_motion);
        // Fetched in onCreate rather than in initView because the listener is registered at
        // creation.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below Android 10 the permission is never requested.
            if (ContextCompat.checkSelfPermission(this, ACTIVITY_RECOGNITION_PERMISSION[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, ACTIVITY_RECOGNITION_PERMISSION, 321);
            }
        }
        // Registration runs without waiting for the permission result and again once it is
        // granted; a missing sensor only logs, so the count then stays unchanged.
        stepDetector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (stepDetector != null) {
            // sampling period in microseconds
            mSensorManager.registerListener(this, stepDetector, 1000000);
        } else {
            Log.e(TAG, "no step Detector sensor found");
        }
    }

    @Override
    protected void onDestroy() {
        // Steps are counted only while this activity exists; once it is destroyed, no more events
        // arrive.
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The whole date is kept, so any other day resets the count.
        String pattern = "yyyyMMdd";

        SimpleDateFormat ft = new SimpleDateFormat(pattern);
        // Example: on 7 March 2021, "20210307" parses to 20210307.
        int day = Integer.valueOf(ft.format(new Date(System.currentTimeMillis())));
        // When nothing is stored, a new T5Motion is used, and a day of 0 is treated as the first
        // run.
        t5Motion = Paper.book().read("motion", new T5Motion());
        //初始化日期
        if (t5Motion.day == 0) {//等于0为第一次进来
            t5Motion.day = day;
        } else if (t5Motion.day != day) {
            t5Motion.day = day;
            t5Motion.count = 0;
        }

        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        iv_title_top_left.setOnClickListener(this);

        tv_body_title = findViewById(R.id.tv_body_title);
        tv_body_title.setText("运动步数");

        tv_motion_count = findViewById(R.id.tv_motion_count);
        textViewTitle = findViewById(R.id.tv_title_top);

        tv_motion_count.setText("今天走了" + t5Motion.count + "步");
        textViewTitle.setText("");
        tv_motion_count.setTextColor(getColor(colorData[t5Motion.color]));

        RecyclerView rvColor = findViewById(R.id.rv_include_color);
        listIcon = new ArrayList<>();
        for (int i = 0; i < iconData1.length; i++) {
            listIcon.add(iconData1[i]);
        }
        IconColorAdapter iconAdapter = new IconColorAdapter(listIcon,mContext);
        iconAdapter.setDpiOnClickListener(mOnClick);
        rvColor.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvColor.setAdapter(iconAdapter);

        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventActivity(this);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_top_left:
                finish();
                break;
            case R.id.bt_save:
                // Unlike the clock and storage screens, users outside the VIP gate save at once,
                // without waiting on the event manager.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.userIsVipLevel(ToolMotionActivity.this)) {
                        saveWidgetInfo();
                    }
                } else {
                    saveWidgetInfo();
                }
                break;
        }
    }

    private void saveWidgetInfo() {
        Paper.book().write("motion", t5Motion);
        Toast.makeText(mContext, "保存成功，请返回桌面添加组件", Toast.LENGTH_SHORT).show();
        broadcast();
    }


    /**
     * Limited to this package, and called on every save and on every sensor event.
     */
    public void broadcast() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void bindEvent() {

    }


    IconColorAdapter.OnClick mOnClick = new IconColorAdapter.OnClick() {
        @Override
        public void onClickLiner(int position) {

            tv_motion_count.setTextColor(getColor(colorData[position]));
            Toast.makeText(mContext, "修改成功!" , Toast.LENGTH_SHORT).show();
            // The colour is kept only in memory here, but the next step event writes the whole
            // object, so it gets stored then even without pressing save.
            t5Motion.color = position;
        }
    };



    /**
     * The permission requested on Android 10 and later; onCreate checks index 0.
     */
    private static final String[] ACTIVITY_RECOGNITION_PERMISSION = {
            Manifest.permission.ACTIVITY_RECOGNITION
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in onCreate.
            case 321:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // An empty grantResults, as when the request is interrupted, takes neither
                    // branch.
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // The dialog cannot be dismissed: the user either goes to this app's
                        // details page in Settings or the screen closes.
                        new AlertDialog.Builder(this)
                                .setTitle("健康运动权限")
                                .setMessage("健康运动权限不可用")
                                .setPositiveButton("立即开启", (dialog, i) -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 123);
                                })
                                .setNegativeButton("取消", (dialog, i) -> {
                                    Toast.makeText(getApplicationContext(),"没有获得权限，应用无法运行！" , Toast.LENGTH_SHORT).show();

                                    finish();
                                }).setCancelable(false).show();
                    } else if (grantResults.length > 0 && stepDetector != null) {
                        // A listener registered before the grant gets no steps, so it is registered
                        // anew.
                        mSensorManager.unregisterListener(this);
                        mSensorManager.registerListener(this, stepDetector, 1000000);
                    }
                }
        }
    }

    /**
     * Set in onCreate and used to register, re-register and unregister this activity as a
     * listener.
     */
    SensorManager mSensorManager;
    private final String TAG = "TDSSS";
    /**
     * Null when the device has no step detector, in which case no step is ever counted.
     */
    Sensor stepDetector;
    Sensor stepCounter;
    private List<Integer> listIcon;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step detector reports 1.0 for each step, so any other value leaves the count
        // unchanged but is still saved and broadcast.
        if (event.values[0] == 1.0f) {
            t5Motion.count++;
        }
        Log.i(TAG, "Detected step changes:" + event.values[0]);
        tv_motion_count.setText("今天走了" + t5Motion.count + "步");
        // Saving on every event keeps the stored count current between sessions without pressing
        // save.
        Paper.book().write("motion", t5Motion);
        broadcast();

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    int[] iconData1 = {
            R.mipmap.iv_color1,
            R.mipmap.iv_color2,
            R.mipmap.iv_color3,
            R.mipmap.iv_color4,
            R.mipmap.iv_color5,
            R.mipmap.iv_color6,
            R.mipmap.iv_color7,
            R.mipmap.iv_color8,
            R.mipmap.iv_color9
    };


    /**
     * Colour resources indexed both by t5Motion.color and by the picked position.
     */
    int[] colorData = {
            R.color.colorBlacke4e,
            R.color.color5b5,
            R.color.color141,
            R.color.color1e6,
            R.color.color6d6,
            R.color.colord55,
            R.color.color20d,
            R.color.colorb45,
            R.color.color556,
            R.color.color6cf
    };


}
