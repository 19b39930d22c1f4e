// Stand-in for Meiqia's MQManager (chat service): keeps whether the chat service is open; no server.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static final MQManager instance = new MQManager();
    /** Whether the chat service is open. */
    public boolean serviceOpen;

    public static MQManager getInstance(Context context) {
        return instance;
    }

    public void openMeiqiaService() {
        serviceOpen = true;
    }

    public void closeMeiqiaService() {
        serviceOpen = false;
    }
}
