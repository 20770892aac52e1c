// Stand-in for the maker's common UI library: the feedback screen; there is no feedback server here.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("意见反馈暂不可用：没有可接收反馈的服务器。");
        setContentView(t);
    }
}
