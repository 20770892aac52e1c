package com.fenvator.base;

import com.viterbi.modulepay.util.VTBUserVipUtil;

import java.lang.reflect.Field;

/**
 * Test code only: sets the billing stand-in's private paid state, which the app itself never sets.
 */
public final class Billing {
    private Billing() {
    }

    public static void setVip(boolean paid) throws Exception {
        Field f = VTBUserVipUtil.class.getDeclaredField("vip");
        f.setAccessible(true);
        f.setBoolean(null, paid);
    }
}
