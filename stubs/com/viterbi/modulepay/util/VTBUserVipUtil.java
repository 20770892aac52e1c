// Stand-in for the maker's billing module: the user is unpaid; VIP is offered, so paid features
// lead to VipActivity.
package com.viterbi.modulepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.viterbi.modulepay.activity.VipActivity;

public class VTBUserVipUtil {
    /** Paid state; nothing in the app sets it (only tests, by reflection). */
    private static boolean vip = false;

    public static boolean isVip() {
        return vip;
    }

    public static boolean needShowVip() {
        return true;
    }

    public static boolean userIsVipLevel(Context context) {
        if (!vip) {
            Intent intent = new Intent(context, VipActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return vip;
    }
}
