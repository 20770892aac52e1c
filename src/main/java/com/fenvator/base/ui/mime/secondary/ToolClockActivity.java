/*
 * Lets the user pick a text colour for a digital-clock widget and save it. initView reads the
 * T4Clock stored in Paper under "clock" and applies its color index to both TextClocks. Each pick
 * from the colour strip updates the preview and the object in memory only. Nothing is stored until
 * the save button passes the VIP check or gets the event callback; saveWidgetInfo then writes the
 * object and broadcasts a widget update to this app.
 */
package com.fenvator.base.ui.mime.secondary;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolClockBinding;
import com.fenvator.base.entitys.T4Clock;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class ToolClockActivity extends BaseActivity<ActivityToolClockBinding, BasePresenter> {
    private TextClock tc_left;
    private TextClock tc_right;
    private Button bt_save;
    private ImageView iv_title_top_left;
    private TextView textViewTitle;
    private TextView tv_body_title;
    /**
     * Holds the colour choice as an index into colorData and stays in memory until saveWidgetInfo
     * writes it.
     */
    private T4Clock t4Clock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_clock);
    }

    @Override
    public void initView() {
        // A fresh T4Clock is the default when nothing is stored under "clock".
        t4Clock = Paper.book().read("clock", new T4Clock());
        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        tc_left = findViewById(R.id.tc_left);
        tc_right = findViewById(R.id.tc_right);

        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        iv_title_top_left.setOnClickListener(this);
        tv_body_title = findViewById(R.id.tv_body_title);
        tv_body_title.setText("数字时钟");
        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");


        // The stored index must fall within colorData's ten entries, and it sets the colour of
        // both clocks.
        tc_right.setTextColor(mContext.getColor(colorData[t4Clock.color]));
        tc_left.setTextColor(mContext.getColor(colorData[t4Clock.color]));

        RecyclerView rvColor = findViewById(R.id.rv_include_color);
        // Copies the resource ids into a list for the adapter, with one entry per swatch.
        listIcon = new ArrayList<>();
        for (int i = 0; i < iconData1.length; i++) {
            listIcon.add(iconData1[i]);
        }
        IconColorAdapter iconAdapter = new IconColorAdapter(listIcon,mContext);
        iconAdapter.setDpiOnClickListener(mOnClick);
        // A span count of 1 with horizontal orientation gives one row that scrolls sideways.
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
                // When needShowVip is true, the object is saved only if userIsVipLevel returns
                // true; otherwise saving waits for the event manager's eventFinish callback.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.userIsVipLevel(ToolClockActivity.this)) {
                        saveWidgetInfo();
                    }
                } else {
                    VTBEventMgr.getInstance().statEventCommon(ToolClockActivity.this, new VTBEventMgr.EventCallback() {
                        @Override
                        public void eventFinish() {
                            saveWidgetInfo();
                        }
                    });
                }
                break;
        }
    }

    private void saveWidgetInfo() {
        Paper.book().write("clock", t4Clock);
        Toast.makeText(mContext, "保存成功，请返回桌面添加组件", Toast.LENGTH_SHORT).show();
        // The broadcast is limited to this package, so only this app's receivers for the
        // widget-update action get it.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void bindEvent() {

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
     * Colour resources picked by index: both onClickLiner's position and t4Clock.color index this
     * array.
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

    private List<Integer> listIcon;
    IconColorAdapter.OnClick mOnClick = new IconColorAdapter.OnClick() {
        @Override
        public void onClickLiner(int position) {
            // The picked position colours both clocks at once, and it stays in memory only until
            // the user saves.
            tc_right.setTextColor(mContext.getColor(colorData[position]));
            tc_left.setTextColor(mContext.getColor(colorData[position]));

            Toast.makeText(mContext, "修改成功!", Toast.LENGTH_SHORT).show();
            t4Clock.color = position;
        }
    };

}
