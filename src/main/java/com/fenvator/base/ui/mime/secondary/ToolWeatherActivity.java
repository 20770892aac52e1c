/*
 * Lets the user choose a text color for a weather widget and fetch a temperature to store for it.
 * initView loads the stored T6Weather under "weather" and applies its color to placeholder city
 * and temperature text. It also builds the color picker row. The save button starts an
 * asynchronous HTTP request, whose callback runs on an OkHttp thread and packs either an error or
 * a slice of the page into a Message for the main-thread handler. On success the handler extracts
 * the temperature text, stores it with the current color and broadcasts a widget update; on
 * failure it only shows an error.
 */
package com.fenvator.base.ui.mime.secondary;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvator.base.R;
import com.fenvator.base.databinding.ActivityToolWeatherBinding;
import com.fenvator.base.entitys.T6Weather;
import com.fenvator.base.ui.adapter.IconColorAdapter;
import com.fenvator.base.widget.view.page.BasePresenter;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.modulepay.util.VTBUserVipUtil;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("NewApi")
public class ToolWeatherActivity extends BaseActivity<ActivityToolWeatherBinding, BasePresenter> {
    private ImageView iv_title_top_left;
    private TextView textViewTitle;
    private TextView tv_body_title,tv_city,tv_temperature;
    private Button bt_save;
    private List<Integer> listIcon;
    /**
     * Loaded in initView and recolored by the picker, then written back only by the handler after
     * a successful fetch, so a picked color is not stored unless a fetch succeeds.
     */
    private T6Weather t6Weather;

    int[] iconData1 =new int[]{R.mipmap.iv_color1,R.mipmap.iv_color2,R.mipmap.iv_color3,R.mipmap.iv_color4,R.mipmap.iv_color5,
            R.mipmap.iv_color6,R.mipmap.iv_color7,R.mipmap.iv_color8,R.mipmap.iv_color9};
    /**
     * Indexed by the stored color value and by the picker position, the same way as the icon list
     * below.
     */
    int[] colorData = new int [] {R.color.colorBlacke4e,R.color.color5b5,R.color.color141,R.color.color1e6,R.color.color6d6,R.color.colord55,
            R.color.color20d,R.color.colorb45,R.color.color556,R.color.color6cf};
    /**
     * One client shared by every save click.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tool_weather);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        // A new T6Weather is used when nothing was saved; its color field must index into
        // colorData.
        t6Weather = Paper.book().read("weather", new T6Weather());

        iv_title_top_left = findViewById(R.id.iv_title_top_left);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        iv_title_top_left.setOnClickListener(this);

        tv_body_title = findViewById(R.id.tv_body_title);
        tv_body_title.setText("天气");
        tv_city = findViewById(R.id.tv_city);
        // City and temperature start as fixed text rather than stored values; only the color is
        // restored from storage.
        tv_city.setText("长沙市");
        tv_temperature = findViewById(R.id.tv_temperature);
        tv_temperature.setText("1°C");

        textViewTitle = findViewById(R.id.tv_title_top);
        textViewTitle.setText("");
        tv_city.setTextColor(getColor(colorData[t6Weather.color]));
        tv_temperature.setTextColor(getColor(colorData[t6Weather.color]));

        RecyclerView rv_color = findViewById(R.id.rv_include_color);

        listIcon = new ArrayList<Integer>();
        for (int i=0;i<iconData1.length;i++){
            listIcon.add(iconData1[i]);
        }
        IconColorAdapter adapter = new IconColorAdapter(listIcon,mContext);
        adapter.setDpiOnClickListener(mOnClick);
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
                Request.Builder builder = new Request.Builder();
                // The address can be overridden with the weather.url system property; otherwise
                // the built-in default page is requested.
                builder.url(System.getProperty("weather.url", "https://tianqi.moji.com/weather/china/hunan/changsha"));
                Request request = builder.build();
                Call task = okHttpClient.newCall(request);
                // A new Message is made for each click, and whichever callback OkHttp invokes
                // fills it and sends it once. A what of 1 marks failure; 2 marks a page slice in
                // obj.
                final Message message = new Message();
                task.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        message.what = 1;
                        message.obj = "请求失败"+ e.getMessage();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String body = response.body().string();
                        // Keeps characters 193 to 280 of the page; an error status or a shorter
                        // page counts as a failed request.
                        if (response.isSuccessful() && body.length() >= 281) {
                            message.what = 2;
                            message.obj = body.substring(193,281);
                        } else {
                            message.what = 1;
                            message.obj = "请求失败" + response.code();
                        }
                        handler.sendMessage(message);


                    }
                });
                break;
        }
    }
    /**
     * Built on the main thread without a Looper argument, so messages sent from the OkHttp
     * callbacks are handled on the main thread, where views may be changed.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fixed error text replaces the temperature, and the text carried in obj is not
            // shown.
            if (msg.what == 1)
                tv_temperature.setText("请求失败,请检测网络");

            if(msg.what==2){
                String temperature = msg.obj.toString();
                //截取关键部分的温度
                int index = temperature.indexOf(":");
                if (index < 0){
                    index = temperature.indexOf("：");
                    if (index < 0)
                        index = 0;
                }
                // Looks after the colon for a full-width comma first, then an ASCII one; zero here
                // means none was found.
                int index2 = temperature.indexOf("，", index);
                if (index2 < 0){
                    index2 = temperature.indexOf(",", index);
                    if (index2 < 0)
                        index2 = 0;
                }
                // Example: "abc:12°C，晴" gives index 3 and index2 8, so the result is "12°C". With
                // no comma, "abc:12°C" becomes substring(4, 7) = "12°", because this branch also
                // drops the last character.
                if (index2 <= 0)//不能有等于0，否则substring不识别
                    temperature = temperature.substring(index+1,temperature.length()-1);
                else
                    temperature = temperature.substring(index+1,index2);


                // Only a successful fetch stores anything; the whole object, including any newly
                // picked color, is written under "weather".
                t6Weather.temperature = temperature;
                tv_temperature.setText(temperature);
                Paper.book().write("weather", t6Weather);
                Toast.makeText(mContext,"保存成功，请返回桌面添加组件",Toast.LENGTH_SHORT).show();
                // Asks this app's widget receivers, and no others, to redraw from the stored
                // object.
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);


            }
        }
    };

    //每个Item布局上的监听事件
    IconColorAdapter.OnClick mOnClick = new IconColorAdapter.OnClick() {
        @Override
        public void onClickLiner(int position) {
            tv_city.setTextColor(getColor(colorData[position]));
            tv_temperature.setTextColor(getColor(colorData[position]));
            Toast.makeText(mContext,"修改成功!",Toast.LENGTH_SHORT).show();
            t6Weather.color = position;
        }
    };
}
