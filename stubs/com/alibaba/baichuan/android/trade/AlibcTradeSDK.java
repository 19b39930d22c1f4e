// Stand-in for Alibaba Baichuan's trade SDK (shopping SDK): its init is local and succeeds, unless a
// test's own call sets a failure.
package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static String initFailure;
    /** Whether orders are synced for Taoke. */
    public static boolean syncForTaoke;

    /** For tests only: a message makes the next inits fail with it; null lets them succeed. */
    public static void setInitFailureForTest(String message) {
        initFailure = message;
    }

    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        if (initFailure == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(-1, initFailure);
        }
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }
}
