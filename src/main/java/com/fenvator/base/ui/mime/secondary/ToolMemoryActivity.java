/*
 * Lets the user choose a text colour for a phone-storage widget and save it. initView reads the
 * T7memory stored in Paper under "memory". It fills three text views with that object's center,
 * remain and all strings through iniMemory, and colours them with its color index. Picking a
 * swatch recolours the views and updates the object in memory only. After the VIP check or the
 * event manager's callback, the save button writes the object back and broadcasts a widget update
 * to this app.
 */
package com.fenvator.base.ui.mime.secondary;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolClockBinding;
import com.fenvator.base.entitys.T7memory;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class ToolMemoryActivity extends BaseActivity<ActivityToolClockBinding, BasePresenter> {
    private TextView tv_memory_center;
    private TextView tv_left_remain;
    private TextView tv_right_all;
    private Button bt_save;
    private ImageView iv_title_top_left;
    private TextView textViewTitle;
    private TextView tv_body_title;
    /**
     * Shared state for the screen: swatch picks change its color index, and iniMemory shows its
     * text fields.
     */
    private T7memory t7memory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_memory);
    }

    @Override
    public void initView() {
        // With no entry under "memory", a new T7memory supplies the defaults.
        t7memory = Paper.book().read("memory", new T7memory());
        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        iv_title_top_left.setOnClickListener(this);
        tv_body_title = findViewById(R.id.tv_body_title);
        tv_body_title.setText("手机存储");
        tv_memory_center = findViewById(R.id.tv_memory_center);
        tv_left_remain = findViewById(R.id.tv_left_remain);
        tv_right_all = findViewById(R.id.tv_right_all);
        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");

        // The three labels always share one colour, taken from colorData at the stored index.
        tv_memory_center.setTextColor(mContext.getColor(colorData[t7memory.color]));
        tv_left_remain.setTextColor(mContext.getColor(colorData[t7memory.color]));
        tv_right_all.setTextColor(mContext.getColor(colorData[t7memory.color]));

        // Must run after the three views above are found, since it writes straight into them.
        iniMemory();

        RecyclerView rvColor = findViewById(R.id.rv_include_color);
        listIcon = new ArrayList<>();
        for (int i = 0; i < iconData1.length; i++) {
            listIcon.add(iconData1[i]);
        }
        IconColorAdapter iconAdapter = new IconColorAdapter(listIcon,mContext);
        iconAdapter.setDpiOnClickListener(mOnClick);
        // Lays the swatches out in a single horizontal row.
        rvColor.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvColor.setAdapter(iconAdapter);
    }

    /**
     * Shows the stored text only; nothing here measures storage, so the labels show whatever
     * T7memory holds.
     */
    public void iniMemory() {
        tv_memory_center.setText(t7memory.center);
        tv_left_remain.setText(t7memory.remain);
        tv_right_all.setText(t7memory.all);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_top_left:
                finish();
                break;
            case R.id.bt_save:
                // VIP-gated users save only when userIsVipLevel passes; all other users save once
                // the event manager calls eventFinish.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.userIsVipLevel(ToolMemoryActivity.this)) {
                        saveWidgetInfo();
                    }
                } else {
                    VTBEventMgr.getInstance().statEventCommon(ToolMemoryActivity.this, new VTBEventMgr.EventCallback() {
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
        // Written before the broadcast, so anything that reads the stored object in response finds
        // the new colour.
        Paper.book().write("memory", t7memory);
        Toast.makeText(mContext, "保存成功，请返回桌面添加组件", Toast.LENGTH_SHORT).show();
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
     * Colour resources looked up by index; with ten entries, stored indexes from 0 to 9 resolve.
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
            // Recolours the three labels together and records the index; a reopened screen shows
            // this colour only if it was saved.
            tv_memory_center.setTextColor(mContext.getColor(colorData[position]));
            tv_left_remain.setTextColor(mContext.getColor(colorData[position]));
            tv_right_all.setTextColor(mContext.getColor(colorData[position]));
            Toast.makeText(mContext, "修改成功!" , Toast.LENGTH_SHORT).show();
            t7memory.color = position;
        }
    };

}
