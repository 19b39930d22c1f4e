// Stand-in for the one-key login SDK's listener of the auth page's actions (sign-in service).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void onAction(int type, int code, String message);
}
