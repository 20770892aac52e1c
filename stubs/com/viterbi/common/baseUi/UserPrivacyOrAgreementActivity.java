// Stand-in for the maker's common UI library: shows the privacy policy or the user agreement,
// naming the company and app (and for the policy the channel) given in the extras.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class UserPrivacyOrAgreementActivity extends Activity {

    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String company = in.getStringExtra("replayCompanyName");
        String app = in.getStringExtra("replayAppName");
        String channel = in.getStringExtra("channelType");
        String text;
        if (PRIVACY.privacy.name().equals(in.getStringExtra("type"))) {
            text = "隐私政策\n\n" + company + "（以下简称“我们”）重视您在使用" + app
                    + "时的个人信息保护。本应用不收集、不上传您的个人信息，您的设置仅保存在本机。"
                    + (channel != null ? "\n\n渠道：" + channel : "");
        } else {
            text = "用户协议\n\n欢迎使用" + app + "。本应用由" + company
                    + "提供。使用本应用即表示您同意遵守本协议。";
        }
        TextView t = new TextView(this);
        t.setPadding(48, 48, 48, 48);
        t.setText(text);
        setContentView(t);
    }
}
