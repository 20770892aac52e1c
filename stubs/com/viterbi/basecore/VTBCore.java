// Stand-in for the maker's ad and statistics SDK: initialisation finishes at once.
package com.viterbi.basecore;

import android.content.Context;

public class VTBCore {

    public interface VTBCoreInitCallback {
        void initFinish();
    }

    public static void init(Context context, String channel, VTBCoreInitCallback cb) {
        cb.initFinish();
    }
}
