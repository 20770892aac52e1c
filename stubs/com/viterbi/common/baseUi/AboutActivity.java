// Stand-in for the maker's common UI library: the about screen (app name and version).
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n版本 " + (version != null ? version : "未知"));
        setContentView(t);
    }
}
