// Stand-in for JPush's Android SDK (push service): keeps the badge number locally; no push server.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The badge number last set. */
    public static int badgeNumber = -1;

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
