/*
 * Lets the user type a daily saying and pick its text color, then stores both for a home-screen
 * widget. initView reads the stored T8talk under the key "talk", or uses a new one. It shows that
 * object's text in the preview, colored by its color index, and builds a single horizontal row of
 * color icons. Picking an icon recolors the preview but changes the index only in memory. The save
 * button writes the whole object back and broadcasts a widget update limited to this app.
 */
package com.fenvator.base.ui.mime.secondary;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolTalkBinding;
import com.fenvator.base.entitys.T8talk;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ToolTalkActivity extends BaseActivity<ActivityToolTalkBinding, BasePresenter> {
    private ImageView iv_title_top_left;
    private ConstraintLayout cl_tool_bottom1;
    private TextView textViewTitle,tv_body_title,tv_talk;
    private EditText et_talk_everyday;
    private Button bt_save;
    private List<Integer> listIcon;
    /**
     * Shared state: loaded in initView, changed by the color picker and by saveWidgetInfo, and
     * written to Paper storage only by saveWidgetInfo.
     */
    private T8talk t8talk;

    /**
     * Icons for the color picker; a click at position p looks up colorData at the same p, so the
     * two arrays are paired by index.
     */
    int[] iconData1 =new int[]{R.mipmap.iv_color1,R.mipmap.iv_color2,R.mipmap.iv_color3,R.mipmap.iv_color4,R.mipmap.iv_color5,
            R.mipmap.iv_color6,R.mipmap.iv_color7,R.mipmap.iv_color8,R.mipmap.iv_color9};
    /**
     * Color resources addressed by the stored color index, both when restoring in initView and
     * when a picker item is clicked.
     */
    int[] colorData = new int [] {R.color.colorBlacke4e,R.color.color5b5,R.color.color141,R.color.color1e6,R.color.color6d6,R.color.colord55,
            R.color.color20d,R.color.colorb45,R.color.color556,R.color.color6cf};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_talk);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        // Falls back to a new T8talk when nothing has been saved under "talk"; its color field
        // must be a valid index into colorData or the color lookup below fails.
        t8talk = Paper.book().read("talk", new T8talk());
        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        et_talk_everyday = findViewById(R.id.et_talk_everyday);
        cl_tool_bottom1 = findViewById(R.id.cl_tool_bottom1);
        cl_tool_bottom1.setVisibility(View.VISIBLE);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        iv_title_top_left.setOnClickListener(this);
        tv_talk = findViewById(R.id.tv_talk);
        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");
        // The preview shows the saved text and color, while the edit box is left empty.
        tv_talk.setTextColor(mContext.getColor(colorData[t8talk.color]));
        tv_talk.setText(t8talk.talk);

        tv_body_title = findViewById(R.id.tv_body_title);
        tv_body_title.setText("每日一言");
        RecyclerView rv_color = findViewById(R.id.rv_include_color);

        listIcon = new ArrayList<Integer>();
        for (int i=0;i<iconData1.length;i++){
            listIcon.add(iconData1[i]);
        }
        // Each icon click reaches mOnClick with that item's list position.
        IconColorAdapter adapter = new IconColorAdapter(listIcon,mContext);
        adapter.setDpiOnClickListener(mOnClick);
        // One span laid out horizontally gives a single scrolling row of swatches.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,RecyclerView.HORIZONTAL);
        rv_color.setLayoutManager(layoutManager);
        rv_color.setAdapter(adapter);
        if (!VTBUserVipUtil.isVip()) {
            //统计界面点击次数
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
                // When the VIP gate is on, saving happens only if userIsVipLevel returns true, and
                // nothing is shown here otherwise; when the gate is off, saving always happens.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.userIsVipLevel(this)) {
                        saveWidgetInfo();
                    }
                } else {
                    saveWidgetInfo();

                }
                break;
        }
    }

    private void saveWidgetInfo() {
        // Empty input is stored as an empty string, and the color picked earlier is stored too
        // because the whole object is written.
        t8talk.talk = et_talk_everyday.getText().toString();
        Paper.book().write("talk",t8talk);

        tv_talk.setText(t8talk.talk);
        Toast.makeText(mContext,"保存成功，请返回桌面添加组件",Toast.LENGTH_SHORT).show();
        // The standard widget update action, restricted to this package, lets the app's widget
        // receivers redraw from the newly stored value.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

    }

    //每个Item布局上的监听事件
    IconColorAdapter.OnClick mOnClick = new IconColorAdapter.OnClick() {
        @Override
        public void onClickLiner(int position) {
            tv_talk.setTextColor(mContext.getColor(colorData[position]));
            Toast.makeText(mContext,"修改成功!",Toast.LENGTH_SHORT).show();
            t8talk.color = position;
        }
    };
}
