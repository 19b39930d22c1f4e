// Stand-in for Alibaba Baichuan's Taobao login (sign-in service, not rebuilt): there is no Taobao
// account, so the login fails; only a test's own call may set the result that the login page gives.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private Session session;
    private Session loginSession;
    private int loginResult;

    public static AlibcLogin getInstance() {
        return instance;
    }

    /** For tests only: the login page logs in with this session (null: it fails) and reports this result. */
    public void setLoginForTest(Session loginSession, int loginResult) {
        this.loginSession = loginSession;
        this.loginResult = loginResult;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (loginSession == null) {
            callback.onFailure(-1, "no Taobao account");
        } else {
            session = loginSession;
            callback.onSuccess(loginResult, "", "");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0, "", "");
    }
}
