/*
 * Checks the module's sign-in paths against test hooks on the one-key-login and Taobao login
 * singletons: the string answered for each SDK result, the kept Taobao token, and which page or
 * app each Taobao call starts.
 */
package com.fenrono.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.fenrono.shop.activity.TaoBaoWebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    /**
     * The module uses the same singletons, so setLoginForTest here decides what it sees.
     */
    private final OneKeyLoginManager oneKeyLogin = OneKeyLoginManager.getInstance();
    private final AlibcLogin taobaoLogin = AlibcLogin.getInstance();

    private void openLogin(int code, String result) {
        oneKeyLogin.setLoginForTest(code, result);
        // Prompt text and agreement links are fixed; only the preset SDK result changes between
        // calls.
        module.openLogin("登录即同意协议", "https://shop/terms", "https://shop/privacy", callback);
    }

    private Session session(String token) {
        Session session = new Session();
        session.topAccessToken = token;
        return session;
    }

    @Test
    public void oneKeyLoginAnswersTheToken() {
        openLogin(0, null);
        openLogin(1000, "{\"token\":\"t1\"}");
        // Code 0 answers err; code 1000 with a token in the JSON answers that token.
        assertEquals(Arrays.asList("err", "t1"), answers);
        // The read defaults to true, so a false result shows loginBox was actually written.
        assertFalse(activity.getSharedPreferences("shared", Context.MODE_PRIVATE).getBoolean("loginBox", true));
        assertTrue(oneKeyLogin.authPageOpen);
        // Closes the auth page that the successful login left open.
        module.finishAuthControllerCompletion();
        assertFalse(oneKeyLogin.authPageOpen);
    }

    @Test
    public void oneKeyLoginAnswersCancelAndErrors() {
        openLogin(1011, "");
        // Code 1011 answers cancel and leaves no auth page open.
        assertFalse(oneKeyLogin.authPageOpen);
        openLogin(1001, "");
        openLogin(1000, "not json");
        openLogin(1000, "{}");
        // Code 1001 and unparsable JSON answer loginErr; JSON without a token answers err.
        assertEquals(Arrays.asList("cancel", "loginErr", "loginErr", "err"), answers);
    }

    @Test
    public void taobaoLoginAnswersTheTokenUntilLogout() {
        taobaoLogin.setLoginForTest(null, 0);
        module.taoBaoLogout();
        module.autoTaobao(callback);
        taobaoLogin.setLoginForTest(session("t1"), 1);
        // A session with state 1 still answers err; only state 2 answers a token here.
        module.autoTaobao(callback);
        module.taoBaoLogout();
        assertFalse(taobaoLogin.isLogin());
        taobaoLogin.setLoginForTest(session("t2"), 2);
        module.autoTaobao(callback);
        taobaoLogin.setLoginForTest(null, 0);
        // There is no session now, yet t2 is answered again: the token is kept until taoBaoLogout.
        module.autoTaobao(callback);
        assertEquals(Arrays.asList("err", "err", "t2", "t2"), answers);
    }

    @Test
    public void taobaoAuthorisationPageOpensAfterLoginWhenTaobaoIsInstalled() {
        module.autoTaoBaoNative("https://oauth.taobao.com/a");
        // With the app not installed, the intent opens TaoBaoWebActivity with the url and title
        // extras.
        TaoBaoWebActivity page = Robolectric.buildActivity(TaoBaoWebActivity.class, nextStartedActivity()).setup().get();
        assertEquals("淘宝授权", page.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://oauth.taobao.com/a", shadowOf(webView).getLastLoadedUrl());
        install("com.taobao.taobao");
        taobaoLogin.setLoginForTest(null, 0);
        // Logout clears the kept token, so the logged-out state is seen.
        module.taoBaoLogout();
        module.autoTaoBaoNative("https://oauth.taobao.com/b");
        // Installed but logged out: nothing is started.
        assertNull(nextStartedActivity());
        taobaoLogin.setLoginForTest(session("t"), 2);
        module.autoTaoBaoNative("https://oauth.taobao.com/c");
        // With a state-2 session, the URL goes in the started intent's url extra.
        assertEquals("https://oauth.taobao.com/c", nextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void startTaoBaoOpensTheTaobaoAppOrSaysWhy() {
        module.startTaoBao("https://item.taobao.com/1", callback);
        // Not installed: the callback answers "1".
        assertEquals(Arrays.asList("1"), answers);
        install("com.taobao.taobao");
        module.startTaoBao("https://item.taobao.com/1", callback);
        // Installed, but no activity in the package handles the https view intent: only a toast
        // and no answer.
        assertEquals("无法打开页面", ShadowToast.getTextOfLatestToast());
        ComponentName browser = new ComponentName("com.taobao.taobao", "com.taobao.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        // Registers an activity in that package with a VIEW, DEFAULT, https filter so the intent
        // resolves.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        module.startTaoBao("https://item.taobao.com/1", callback);
        Intent opened = nextStartedActivity();
        assertEquals("com.taobao.taobao", opened.getPackage());
        assertEquals("taoxiaojingopen://", opened.getStringExtra("backURL"));
        // Neither the toast nor the launch adds an answer.
        assertEquals(1, answers.size());
    }
}
