/*
 * Edits one of two home-screen widgets: a countdown (type 1) or an anniversary (type 2), chosen by
 * the "widget_type" intent extra. initView stores that extra in the static type, and initWidget
 * loads the matching record ("reciprocal" or "souvenir") from Paper into the preview and builds
 * the color row. The color callback, the date dialog and the Enter key in the title field then
 * change the preview and the in-memory record. Save copies the title and date text into the
 * record, writes it back and broadcasts an app widget update to this package. The callbacks use
 * the record that initWidget loaded, so initWidget must run first.
 */
package com.fenvator.base.ui.mime.secondary;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolReciprocalBinding;
import com.fenvator.base.entitys.T2Reciprocal;
import com.fenvator.base.entitys.T3Souvenir;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.ui.mime.presenter.ReciprocalActivityContract;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ToolReciprocalActivity extends BaseActivity<ActivityToolReciprocalBinding, BasePresenter> implements ReciprocalActivityContract.View {
    private Button bt_save;
    private ImageView iv_title_top_left;
    private ConstraintLayout constraintLayout2, constraintLayout3;
    private TextView textViewTitle;

    /**
     * These values match the "widget_type" extra: 1 selects the countdown widget and 2 the
     * anniversary widget.
     */
    private final int TYPE_RECIPROCAL = 0x0001;
    private final int TYPE_SOUVENIR = 0x0002;
    /**
     * Static, so the value is shared by every instance; it stays -1 until initView reads the
     * extra.
     */
    private static int type = -1;
    private TextView tv_reciprocal_count, tv_body_title, tv_reciprocal_title, tv_body_bottom3;
    private ImageView iv_reciprocal_bg;
    private RelativeLayout rl_reciprocal_bg;
    private EditText et_body_bottom1, et_body_bottom2;
    private List<Integer> listIcon;
    /**
     * Nine swatch images for the color row. The position the adapter reports is used directly as
     * an index into colorData.
     */
    int iconData1[] = new int[]{R.mipmap.iv_color1, R.mipmap.iv_color2, R.mipmap.iv_color3, R.mipmap.iv_color4, R.mipmap.iv_color5, R.mipmap.iv_color6
            , R.mipmap.iv_color7, R.mipmap.iv_color8, R.mipmap.iv_color9};
    /**
     * Text colors indexed by the swatch position or by a stored color value; this array has one
     * more entry than iconData1.
     */
    int colorData[] = new int[]{R.color.colorBlacke4e, R.color.color5b5, R.color.color141, R.color.color1e6, R.color.color6d6, R.color.colord55
            , R.color.color20d, R.color.colorb45, R.color.color556, R.color.color6cf};
    private T2Reciprocal t2Reciprocal;
    private T3Souvenir t3Souvenir;
    /**
     * Recolors the preview title and count and stores the index in the record for the current
     * type; nothing is written to Paper until save.
     */
    IconColorAdapter.OnClick mOnClick = new IconColorAdapter.OnClick() {
        @Override
        public void onClickLiner(int index) {
            tv_reciprocal_title.setTextColor(mContext.getColor(colorData[index]));
            tv_reciprocal_count.setTextColor(mContext.getColor(colorData[index]));
            Toast.makeText(mContext, "修改成功!", Toast.LENGTH_SHORT).show();
            if (type == TYPE_RECIPROCAL) {
                t2Reciprocal.color = index;
            } else if (type == TYPE_SOUVENIR) {
                t3Souvenir.color = index;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_reciprocal);
    }

    @Override
    public void initView() {
        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        iv_title_top_left.setOnClickListener(this);
        tv_body_title = findViewById(R.id.tv_body_title);
        iv_reciprocal_bg = findViewById(R.id.iv_reciprocal_bg);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");
        constraintLayout2 = findViewById(R.id.cl_tool_bottom2);
        constraintLayout3 = findViewById(R.id.cl_tool_bottom3);
        constraintLayout2.setVisibility(View.VISIBLE);
        constraintLayout3.setVisibility(View.VISIBLE);
        // Must be read before initWidget, and every later branch on type depends on it.
        type = getIntent().getIntExtra("widget_type", -1);
        tv_reciprocal_title = findViewById(R.id.tv_reciprocal_title);
        tv_reciprocal_count = findViewById(R.id.tv_reciprocal_count);
        rl_reciprocal_bg = findViewById(R.id.rl_reciprocal_bg);
        et_body_bottom1 = findViewById(R.id.et_body_bottom1);
        et_body_bottom2 = findViewById(R.id.et_body_bottom2);
        tv_body_bottom3 = findViewById(R.id.tv_body_bottom3);
        tv_body_bottom3.setOnClickListener(this);
        // For a negative type, finish() only schedules the close, so initWidget still runs through
        // the switch (no case matches) and builds the color row.
        initWidget(type);

        // Only the Enter key's up event copies the typed text into the preview title. Returning
        // false lets the field still process the key. Save reads the field text either way.
        et_body_bottom2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    tv_reciprocal_title.setText(et_body_bottom2.getText());
                }
                return false;
            }
        });
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventActivity(this);
        }
    }


    public void initWidget(int type) {
        if (type < 0) {
            Toast.makeText(this, "加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        switch (type) {
            case TYPE_SOUVENIR:
                //选择纪念日小组件
                iv_reciprocal_bg.setImageResource(R.mipmap.iv_large_3);
                // Stored values are used when present. A null title or time, or a negative day,
                // falls back to built-in sample text; a day of 0 is shown as is.
                t3Souvenir = Paper.book().read("souvenir", new T3Souvenir());
                if (t3Souvenir != null) {
                    if (t3Souvenir.title != null) {
                        tv_reciprocal_title.setText(t3Souvenir.title);
                        et_body_bottom2.setHint(t3Souvenir.title);
                    } else {
                        tv_reciprocal_title.setText("我们在一起");
                        et_body_bottom2.setHint("我们在一起");
                    }
                    if (t3Souvenir.day >= 0) {
                        tv_reciprocal_count.setText(t3Souvenir.day + "天");
                    } else {
                        tv_reciprocal_count.setText("324天");
                    }
                    if (t3Souvenir.time != null) {
                        tv_body_bottom3.setText(t3Souvenir.time);
                    } else {
                        tv_body_bottom3.setText("2020.12.12");
                    }
                    // The stored color is used as an index into colorData without a range check,
                    // so it has to stay between 0 and 9.
                    tv_reciprocal_title.setTextColor(mContext.getColor(colorData[t3Souvenir.color]));
                    tv_reciprocal_count.setTextColor(mContext.getColor(colorData[t3Souvenir.color]));
                }
                tv_body_title.setText("纪念日");
                et_body_bottom1.setHint("恋爱纪念日");
                break;
            case TYPE_RECIPROCAL:
                //选择倒数日小组件
                t2Reciprocal = Paper.book().read("reciprocal", new T2Reciprocal());
                if (t2Reciprocal != null) {
                    if (t2Reciprocal.title != null) {
                        tv_reciprocal_title.setText(t2Reciprocal.title);
                        et_body_bottom2.setHint(t2Reciprocal.title);
                    } else {
                        tv_reciprocal_title.setText("距离生日还有");
                        et_body_bottom2.setHint("距离生日还有");
                    }
                    if (t2Reciprocal.day >= 0) {
                        tv_reciprocal_count.setText(t2Reciprocal.day + "天");
                    } else {
                        tv_reciprocal_count.setText("60天");
                    }
                    if (t2Reciprocal.time != null) {
                        tv_body_bottom3.setText(t2Reciprocal.time);
                    } else {
                        tv_body_bottom3.setText("2020.12.12");
                    }
                    tv_reciprocal_title.setTextColor(mContext.getColor(colorData[t2Reciprocal.color]));
                    tv_reciprocal_count.setTextColor(mContext.getColor(colorData[t2Reciprocal.color]));
                }
                tv_body_title.setText("倒数日");
                //默认生日倒计时
                et_body_bottom1.setHint("生日倒计时");
                break;
        }
        iniRv();
    }

    /**
     * Rebuilds the swatch list from iconData1 on every call. The staggered grid with a single span
     * in horizontal orientation lays the swatches out in one scrolling row.
     */
    public void iniRv() {
        RecyclerView rv_include_color = findViewById(R.id.rv_include_color);
        listIcon = new ArrayList<>();
        for (int i = 0; i < iconData1.length; i++) {
            listIcon.add(iconData1[i]);
        }
        IconColorAdapter iconColorAdapter = new IconColorAdapter(listIcon, mContext);
        iconColorAdapter.setDpiOnClickListener(mOnClick);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rv_include_color.setLayoutManager(staggeredGridLayoutManager);
        rv_include_color.setAdapter(iconColorAdapter);
    }


    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_top_left:
                finish();
                break;
            case R.id.bt_save:
                // When needShowVip is true, saving happens only if userIsVipLevel(this) returns
                // true; otherwise saving happens directly.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.userIsVipLevel(this)) {
                        saveWidgetInfo();
                    }
                } else {
                    saveWidgetInfo();
                }
                break;
            case R.id.tv_body_bottom3:
                //选择时间
                showTime(mContext);
                break;
        }
    }

    /**
     * 保存信息
     **/
    private void saveWidgetInfo() {

        // For any type other than the two constants, both branches are skipped, but the update
        // broadcast and the success toast still happen.
        if (type == TYPE_RECIPROCAL) {
            if (t2Reciprocal == null) {
                Toast.makeText(mContext, "保存失败,请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // The title comes from the field text, not its hint, so saving without typing stores
            // an empty string over the earlier title.
            t2Reciprocal.title = et_body_bottom2.getText().toString();
            // The date is taken from the displayed text in "year.MM.dd" form. day is not
            // recalculated here; it keeps the value from the dialog or from the loaded record.
            t2Reciprocal.time = tv_body_bottom3.getText().toString();
            Paper.book().write("reciprocal", t2Reciprocal);

            tv_reciprocal_title.setText(t2Reciprocal.title);
            et_body_bottom2.setHint(t2Reciprocal.title);
        } else if (type == TYPE_SOUVENIR) {
            if (t3Souvenir == null) {
                Toast.makeText(mContext, "保存失败,请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            t3Souvenir.title = et_body_bottom2.getText().toString();
            t3Souvenir.time = tv_body_bottom3.getText().toString();
            Paper.book().write("souvenir", t3Souvenir);

            tv_reciprocal_title.setText(t3Souvenir.title);
            et_body_bottom2.setHint(t3Souvenir.title);
        }
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.setPackage(getPackageName());
        sendBroadcast(updateIntent);
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * 弹出对话框选择时间
     **/
    public void showTime(Context mContext) {
        // A new buffer is made for each dialog, and the confirm click appends the date text to it.
        StringBuffer sb = new StringBuffer();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        final TimePicker timePicker = view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The date picker starts on today's date and has no change listener; it is read only when
        // the user confirms.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), null);

        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(12);

        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sbHour = new StringBuffer();
                StringBuffer sbMin = new StringBuffer();
                sbHour.append(timePicker.getCurrentHour().toString());
                sbMin.append(timePicker.getCurrentMinute().toString());
                if (timePicker.getCurrentHour() >= 0 && timePicker.getCurrentHour() <= 9) {
                    sbHour = new StringBuffer();
                    sbHour.append("0" + timePicker.getCurrentHour());
                }
                if (timePicker.getCurrentMinute() >= 0 && timePicker.getCurrentMinute() <= 9) {
                    sbMin = new StringBuffer();
                    sbMin.append("0" + timePicker.getCurrentMinute());
                }

                // DatePicker months start at 0, so the month has 1 added; month and day are padded
                // to two digits, e.g. month index 0 and day 5 become ".01.05".
                sb.append(String.format("%d.%02d.%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));

                //计算天数
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes the time fields, so the calendar holds local midnight at the
                // start of the picked day.
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                Date timeTime = new Date(calendar.getTimeInMillis());
                Date timeNow = new Date(System.currentTimeMillis());
                Log.d("timeTime", "onClick: " + timeTime + "\t" + timeNow);
                // Milliseconds from now to that midnight. A countdown rounds up, so tomorrow
                // gives 1 day; an anniversary counts the whole days elapsed since it.
                long millisToDate = timeTime.getTime() - timeNow.getTime();
                if (type == TYPE_RECIPROCAL) {
                    // Example: picking tomorrow at 15:00 gives +9 hours, ceil(0.375) = 1 day.
                    // Picking today gives −15 hours, ceil(−0.625) = 0.
                    t2Reciprocal.day = (int) Math.ceil(millisToDate / (1000.0 * 60 * 60 * 24));
                    // Past dates give a negative count, which is clamped to 0; so do future dates
                    // for an anniversary.
                    if (t2Reciprocal.day < 0) {
                        t2Reciprocal.day = 0;
                    }
                    tv_reciprocal_count.setText(t2Reciprocal.day + "天");
                } else {
                    // The milliseconds are negated and divided with integer division, which
                    // truncates. Example: a day ten days back, confirmed at 15:00, gives 10 days
                    // 15 hours, shown as 10.
                    t3Souvenir.day = (int) (-millisToDate / 1000 / 60 / 60 / 24);
                    if (t3Souvenir.day < 0) {
                        t3Souvenir.day = 0;
                    }
                    tv_reciprocal_count.setText(t3Souvenir.day + "天");
                }
                // The display text is set only on confirm; save later copies this text into the
                // record.
                tv_body_bottom3.setText(sb.toString());
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The contract's view methods have empty bodies here. All state changes happen in the click,
     * key and dialog handlers above.
     */
    @Override
    public void showDateDialog(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
    }

    @Override
    public void showLoading(CharSequence message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showData(T2Reciprocal daoshu) {
    }

    @Override
    public void showMessage(CharSequence message) {
    }

    @Override
    public void cancelLoading() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
