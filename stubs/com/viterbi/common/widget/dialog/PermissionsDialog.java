// Stand-in for the maker's common UI library: the first-launch consent dialog (user agreement and
// privacy policy links, agree and decline), built in code.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        box.addView(text(context, "温馨提示"));
        box.addView(text(context, "欢迎使用！使用前请您仔细阅读并同意《用户协议》和《隐私政策》。"));
        LinearLayout links = new LinearLayout(context);
        links.addView(link(context, "《用户协议》", v -> callback.onXieyi()));
        links.addView(link(context, "《隐私政策》", v -> callback.onYinsi()));
        box.addView(links);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "不同意", v -> {
            dismiss();
            callback.onNo();
        }));
        buttons.addView(button(context, "同意", v -> {
            dismiss();
            callback.onYes();
        }));
        box.addView(buttons);
        setContentView(box);
    }

    private static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        return t;
    }

    private static TextView link(Context context, String s, View.OnClickListener l) {
        TextView t = text(context, s);
        t.setTextColor(Color.BLUE);
        t.setPadding(0, 24, 24, 24);
        t.setOnClickListener(l);
        return t;
    }

    private static Button button(Context context, String s, View.OnClickListener l) {
        Button b = new Button(context);
        b.setText(s);
        b.setOnClickListener(l);
        return b;
    }
}
