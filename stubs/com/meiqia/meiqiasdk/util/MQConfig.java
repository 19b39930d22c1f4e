// Stand-in for Meiqia's MQConfig (chat service): the chat server can't be reached, so init fails.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "chat server unreachable");
    }
}
