// Stand-in for the one-key login SDK (sign-in service, not rebuilt): there is no operator network, so
// phone info fails and the auth page can't open; only a test's own call may set a login result.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int SUCCESS = 1000;
    private static final int NO_NETWORK = 1023;
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private ShanYanUIConfig config;
    private ActionListener actionListener;
    private int loginCode;
    private String loginResult;
    /** Whether the auth page is open. */
    public boolean authPageOpen;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    /** For tests only: the auth page opens and the login answers this code and result; code 0: it can't open. */
    public void setLoginForTest(int code, String result) {
        loginCode = code;
        loginResult = result;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(SUCCESS, "init ok");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(NO_NETWORK, "no operator network");
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        config = portraitConfig;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (loginCode == 0) {
            openListener.getOpenLoginAuthStatus(NO_NETWORK, "no operator network");
            return;
        }
        authPageOpen = true;
        openListener.getOpenLoginAuthStatus(SUCCESS, "auth page open");
        if (actionListener != null) {
            // type 2: the privacy checkbox, as the config shows it
            actionListener.onAction(2, config != null && config.isPrivacyState() ? 1 : 0, "");
        }
        loginListener.getOneKeyLoginStatus(loginCode, loginResult);
    }

    public void finishAuthActivity() {
        authPageOpen = false;
    }
}
