/*
 * Calls AndroidModule methods as JavaScript would, then checks the callback answers, the toasts,
 * started intents and events that Robolectric recorded, and what each launched page loads.
 */
package com.fenrono.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.react.bridge.ReadableArray;
import com.fenrono.shop.activity.WebActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AndroidModuleTest extends AppTest {

    @Test
    public void answersConstantsCallbacksAndPromises() {
        assertEquals("10010", module.getConstants().get("TEL"));
        // haveCallback(2, 3) must answer 5 through the callback, then the promise resolves with
        // the prefixed text; answers keeps both in call order.
        module.haveCallback(2, 3, callback);
        module.rnCallNativeFromPromise("ok", answers::add);
        assertEquals(Arrays.asList(5, "处理结果：ok"), answers);
    }

    @Test
    public void sendsEventsAndToasts() throws Exception {
        module.sendEvent("hello");
        // Read through awaitEvent, which idles the main looper and polls, so the event need not
        // arrive synchronously.
        assertEquals("Android:小明", ((Map<?, ?>) awaitEvent("hello")).get("name"));
        module.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storesStrings() {
        module.saveString("user", "tom");
        module.getString("user", answers::add);
        module.getString("unknown", answers::add);
        // A key that was never saved answers an empty string, not null.
        assertEquals(Arrays.asList("tom", ""), answers);
    }

    @Test
    public void givesTheManifestChannel() {
        module.getChannel(callback);
        assertEquals(Arrays.asList("official"), answers);
    }

    @Test
    public void opensDialSettingsMarketAndShare() {
        module.callPhone("10086");
        // Each nextStartedActivity call consumes one recorded intent, so every launch is checked
        // right after its call.
        assertEquals(Uri.parse("tel:10086"), nextStartedActivity().getData());
        module.openSettings();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextStartedActivity().getAction());
        module.openMarket(callback);
        assertEquals("market://details?id=com.fenrono.shop", nextStartedActivity().getDataString());
        // openMarket also answers "ok" through the callback.
        assertEquals(Arrays.asList("ok"), answers);
        module.shareFiles(new ReadableArray(Arrays.asList("/sdcard/a.png")));
        // shareFiles starts a chooser titled by EXTRA_TITLE; its EXTRA_INTENT holds the share,
        // with the path turned into a file Uri in EXTRA_STREAM.
        Intent chooser = nextStartedActivity();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.fromFile(new File("/sdcard/a.png"))), files);
    }

    @Test
    public void showsAWebPage() {
        module.startDetailsActivity("https://example.com/", "详情");
        // The recorded intent starts a real WebActivity, so its extras must drive both the title
        // and the loaded URL.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStartedActivity()).setup().get();
        assertEquals("详情", web.getTitle().toString());
        // setContentView makes the WebView the content frame's first child.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void opensAnotherAppOnlyWhenInstalled() {
        module.startPinDuoDuo("7", "p1", callback);
        // Without that package installed, the callback answers "1" and no activity is started
        // before the install.
        assertEquals(Arrays.asList("1"), answers);
        install("com.xunmeng.pinduoduo");
        module.startPinDuoDuo("7", "p1", callback);
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=7&pid=p1",
                nextStartedActivity().getDataString());
        // Still one answer: the installed path starts the app without calling back.
        assertEquals(1, answers.size());
    }

    @Test
    public void opensJingDongPagesThroughItsSdk() {
        module.initSdk();
        install("com.jingdong.app.mall");
        module.startJingDong("https://item.jd.com/1.html", callback);
        // Only the app-scheme prefix is fixed here; the callback answers 0.
        assertTrue(nextStartedActivity().getDataString().startsWith("openApp.jdMobile://virtual?params="));
        assertEquals(Arrays.asList(0), answers);
    }

    @Test
    public void opensTheChatWithTheClientInfo() {
        module.startMeiQia("42", "tom", "a.png", "138", "https://shop/item", "item");
        Intent chat = nextStartedActivity();
        // The chat intent carries the page link as pre-send text, the first argument as
        // customizedId, and a client-info map whose tel is the fourth argument.
        assertEquals("https://shop/item", chat.getStringExtra("preSendText"));
        assertEquals("42", chat.getStringExtra("customizedId"));
        assertEquals("138", ((Map<?, ?>) chat.getSerializableExtra("updateClientInfo")).get("tel"));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void installsApksOnceAllowed() throws Exception {
        module.installAPKWithBrower("https://example.com/app.apk");
        assertEquals("https://example.com/app.apk", nextStartedActivity().getDataString());
        File apk = File.createTempFile("update", ".apk");
        apk.deleteOnExit();
        module.installAPK(apk.getPath());
        // Idled so that work installAPK posted to the main looper, including the toast, runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Without permission to request installs, the toast asks the user to allow it.
        assertEquals("需要允许安装本应用才能升级版本", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        module.installAPK(apk.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在安装程序", ShadowToast.getTextOfLatestToast());
        Intent installer = nextStartedActivity();
        // Once that is allowed, the installer intent views the file Uri with the APK MIME type.
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
