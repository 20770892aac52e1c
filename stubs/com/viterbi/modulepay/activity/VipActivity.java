// Stand-in for the maker's billing module: the membership screen; no purchase is possible here.
package com.viterbi.modulepay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("会员购买暂不可用。");
        setContentView(t);
    }
}
