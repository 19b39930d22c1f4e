// Stand-in for Meiqia's MQIntentBuilder (chat service): builds the intent of the chat screen.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    private final Context context;
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent().setClassName(context, "com.meiqia.meiqiasdk.activity.MQConversationActivity");
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        intent.putExtra("preSendText", text);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public MQIntentBuilder updateClientInfo(Map<String, String> clientInfo) {
        intent.putExtra("updateClientInfo", new HashMap<>(clientInfo));
        return this;
    }

    public Intent build() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
