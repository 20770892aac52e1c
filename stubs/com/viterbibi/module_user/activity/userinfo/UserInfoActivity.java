// Stand-in for the maker's sign-in module: the profile screen; no user is signed in here.
package com.viterbibi.module_user.activity.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("未登录。");
        setContentView(t);
    }
}
