// Stand-in for the maker's sign-in module: the login screen; sign-in is not available here.
package com.viterbibi.module_user.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText("登录暂不可用。");
        setContentView(t);
    }
}
