/*
 * Bridges React Native calls to Android for a shopping app. It launches other installed apps by
 * package name, scheme or explicit component, runs Alibc login and trade flows, drives one-key
 * phone login through OneKeyLoginManager, keeps string key-value data, opens settings pages and
 * installs APKs. Several entry points do no work themselves: they post an EventMessage with a
 * numeric code (1, 2, 3, 8 or 9) on the default EventBus, and whichever subscriber is registered
 * handles it. The static context set by the constructor is shared by the static sendEventToRn and
 * every instance method, so a module must be constructed before any of them run. Activities are
 * started from the application context, which is why nearly every launch intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.fenrono.shop.natives;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.maning.updatelibrary.InstallUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.fenrono.shop.activity.MainActivity;
import com.fenrono.shop.activity.TaoBaoWebActivity;
import com.fenrono.shop.activity.WebActivity;
import com.fenrono.shop.event.EventMessage;
import com.fenrono.shop.utils.ConfigUtils;
import com.fenrono.shop.utils.LoggerUtils;
import com.xwl.shared.library.Shared;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sdklogindemo.example.com.apklib.LibRoot;

public class AndroidModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance overwrites it and sendEventToRn always uses the context
     * of the most recently constructed module; it is null until the first constructor call.
     */
    public static ReactApplicationContext context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    public AndroidModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    //发送原生事件，RN监听
    public static void sendEventToRn(String name, WritableMap params) {
        // Emits on the JS DeviceEventEmitter, where listeners subscribe by the same name; this
        // throws NullPointerException if no module has been constructed yet, because context is
        // still null.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(name, params);
    }

    @ReactMethod
    public void initSdk() {
        // Code 8 with an empty payload hands SDK initialization to the EventBus subscriber; the
        // call returns without waiting for it.
        EventMessage msg = new EventMessage(8, "");
        EventBus.getDefault().post(msg);
    }

    @ReactMethod
    public void initTaoBaoSdk() {
        // Same hand-off as initSdk, but with code 9.
        EventMessage msg = new EventMessage(9, "");
        EventBus.getDefault().post(msg);
    }

    //RN获取常量
    @Override
    public Map<String, Object> getConstants() {
        // Values put here are readable on the JS module object without an async call, e.g. TEL
        // reads as "10010".
        Map<String, Object> map = new HashMap<>();
        map.put("TEL", "10010");
        return map;
    }

    //RN调用系统
    @ReactMethod
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in (phone "10010" becomes
        // "tel:10010"), so the user still has to press call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //RN 调用 Android 异步回调函数
    @ReactMethod
    public void haveCallback(int a, int b, Callback cb) {
        // The sum is returned through the callback, e.g. a=2, b=3 invokes cb with 5.
        cb.invoke(a + b);
    }

    //RN 调用 Android 异步回调promise函数
    @ReactMethod
    public void rnCallNativeFromPromise(String message, Promise promise) {
        // Always resolves and never rejects, e.g. "abc" resolves to "处理结果：abc".
        promise.resolve("处理结果：" + message);
    }


    //RN内支持RN页启动
    @ReactMethod
    public void startDetailsActivity(String url, String title) {
        // WebActivity reads the page to load and its title from the "url" and "title" extras.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @ReactMethod
    public void shareFiles(ReadableArray files) {
        // Any failure here, such as a non-String entry or no activity for the component, is
        // swallowed, and JS gets no result either way.
        try {
            Intent wechatIntent = new Intent();
            // An explicit component sends the images straight to that package's image-share screen
            // rather than letting the system pick a target.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            wechatIntent.setComponent(comp);
            wechatIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            wechatIntent.setType("image/*");

            ArrayList<Object> objects = files.toArrayList();
            ArrayList<Uri> uriList = new ArrayList<>();
            for (Object str : objects) {
                Uri fileUri = Uri.fromFile(new File((String) str));
                uriList.add(fileUri);
            }

            wechatIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            wechatIntent.putExtra("Kdescription", "shareMultiplePictureToTimeLine");
            wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 从非 Activity 的 context 启动，选择器本身也需要 NEW_TASK
            context.startActivity(Intent.createChooser(wechatIntent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (Throwable e) {

        }
    }

    @ReactMethod
    public void autoTaobao(Callback callback) {
        // Resolves to the session's topAccessToken, or to "err" whenever no token can be had; when
        // not logged in, the token is delivered later from the login page callback.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Session session = AlibcLogin.getInstance().getSession();
            LoggerUtils.i("tao", "isLogin====获取淘宝用户信息: " + session);
            if (session != null) {
                callback.invoke(session.topAccessToken);
            } else {
                callback.invoke("err");
            }
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() { //调用显示登录页面接口
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    // Only loginResult 2 is treated as success, and any other value reports "err"
                    // even though onSuccess fired.
                    if (loginResult == 2) {
                        Session session = AlibcLogin.getInstance().getSession();
                        LoggerUtils.i("tao", "showLogin====1获取淘宝用户信息: " + session);
                        if (session != null) {
                            callback.invoke(session.topAccessToken);
                        } else {
                            callback.invoke("err");
                        }
                    } else {
                        callback.invoke("err");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LoggerUtils.e("tao", "showLogin====获取淘宝用户信息失败:" + msg);
                    callback.invoke("err");
                }
            });
        }
    }


    @ReactMethod
    public void taoBaoLogout() {
        // The logout outcome is not reported back to JS.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @ReactMethod
    public void autoTaoBaoNative(String url) {
        // When the com.taobao.taobao package is installed, a login is required first and the web
        // activity opens only after loginResult 2; on login failure nothing is reported to JS.
        // When the package is absent, the web activity opens directly with no login.
        if (checkHasInstalledApp("com.taobao.taobao")) {
            final AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin.isLogin()) {
                LoggerUtils.i("tao", "autoTaoBaoNative====isLogin");
                startTaoBaoWebActivity(url);
            } else {
                LoggerUtils.i("tao", "autoTaoBaoNative====showLogin");
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        if (loginResult == 2) {
                            startTaoBaoWebActivity(url);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LoggerUtils.i("tao", "autoTaoBaoNative====onFailure:" + msg);
                    }
                });
            }
        } else {
            startTaoBaoWebActivity(url);
        }
    }

    private void startTaoBaoWebActivity(String url) {
        // Shared by both paths of autoTaoBaoNative; the title is always the fixed "淘宝授权".
        Intent intent = new Intent(context, TaoBaoWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "淘宝授权");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @ReactMethod
    public void startTaoBao(String url, Callback cb) {
        // cb receives "1" only when the package is absent or openByUrl throws synchronously; trade
        // success and asynchronous failure do not invoke cb.
        if (checkHasInstalledApp("com.taobao.taobao")) {
            Map<String, String> trackParams = new HashMap<>();
            final AlibcShowParams showParams = new AlibcShowParams();
            // OpenType.Native opens the url in the installed app, and the back url gives that app
            // a scheme to return to this one.
            showParams.setOpenType(OpenType.Native);
            showParams.setBackUrl("taoxiaojingopen://");
            try {
                // Needs the activity from MainActivity rather than the application context.
                AlibcTrade.openByUrl(MainActivity.getActivity(), "", url, null, null, null, showParams, null, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i("tao", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("tao", "code=" + code + ", msg=" + msg);
                        // A toast is shown only for code -1; every failure code is just logged.
                        if (code == -1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Throwable e) {
                if (cb != null) cb.invoke("1");
            }
        } else {
            if (cb != null) cb.invoke("1");
        }
    }

    @ReactMethod
    public void startJingDong(String url, Callback cb) {
        if (checkHasInstalledApp("com.jingdong.app.mall")) {
            // Unlike the other branch, cb is dereferenced here to build cb::invoke, so a null cb
            // throws NullPointerException; the library's result is forwarded unchanged to cb.
            LibRoot.openAppWebViewPage(url, cb::invoke);
        } else {
            if (cb != null) cb.invoke("1");
        }
    }

    @ReactMethod
    public void startPinDuoDuo(String goods_id, String pid, Callback cb) {
        if (checkHasInstalledApp("com.xunmeng.pinduoduo")) {
            final String pddUrl = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + goods_id + "&pid=" + pid;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pddUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (cb != null) cb.invoke("1");
        }
    }

    @ReactMethod
    public void startNativeApp(String scheme, String packageName, Callback cb) {
        // Generic form of the fixed-package launchers below: the install check uses packageName,
        // but the scheme alone decides which activity opens.
        if (checkHasInstalledApp(packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (cb != null) cb.invoke("1");
        }
    }


    @ReactMethod
    public void startWeiPinHui(String scheme, Callback cb) {
        // Same pattern as startNativeApp with the package fixed to com.achievo.vipshop.
        if (checkHasInstalledApp("com.achievo.vipshop")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (cb != null) cb.invoke("1");
        }
    }

    @ReactMethod
    public void startMeiTuan(String scheme, Callback cb) {
        // Same pattern as startNativeApp with the package fixed to com.sankuai.meituan.
        if (checkHasInstalledApp("com.sankuai.meituan")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (cb != null) cb.invoke("1");
        }
    }

    @ReactMethod
    public void startMeiQia(String id, String userName, String avatar, String phone, String url, String prd) {
        // These keys become the client info attached to the chat; url is preset as the first text
        // message, and id identifies the user to the chat service.
        Map<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", userName);
        clientInfo.put("avatar", avatar);
        clientInfo.put("tel", phone);
        clientInfo.put("商品", prd);
        Intent intent = new MQIntentBuilder(context).setPreSendTextMessage(url).setCustomizedId(id).updateClientInfo(clientInfo).build();
        context.startActivity(intent);
    }


    @ReactMethod
    public void setUserInfo(String message) {
        // Code 1 is the only event here that carries the caller's string as its payload.
        EventMessage msg = new EventMessage(1, message);
        EventBus.getDefault().post(msg);
    }


    /**
     * Succeeds only if the package manager knows the package; the returned info is discarded, and
     * NameNotFoundException or any other throwable yields false.
     */
    private boolean checkHasInstalledApp(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @ReactMethod
    public void exitApp() {
        // Ends the process at once with status 0, without finishing activities or running their
        // lifecycle callbacks.
        System.exit(0);
    }

    @ReactMethod
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @ReactMethod
    public void sendEvent(String text) {
        // 发送事件给到RN
        if (context != null) {
            // The event name comes from the caller, but the payload is always the fixed map {name:
            // "Android:小明"}.
            WritableMap map = Arguments.createMap();
            map.putString("name", "Android:小明");
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(text, map);
        }
    }


    @ReactMethod
    public void getOAID(final Callback callback) {
    }


    @ReactMethod
    public void isNotificationEnabled() {
        // Code 2 with an empty payload; the result is not returned to JS from here.
        EventMessage msg = new EventMessage(2, "");
        EventBus.getDefault().post(msg);
    }

    @ReactMethod
    public void openAlipay(String url) {
        // Code 3 carries the url as the payload.
        EventMessage msg = new EventMessage(3, url);
        EventBus.getDefault().post(msg);
    }

    @ReactMethod
    public void openSettings() {
        // Three cases by API level: 26 and up use the platform extra for the app package, 21 to 25
        // use the "app_package" and "app_uid" extras, and older versions fall back to the
        // app-details page.
        if (null == context) return;
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:" URI from the app's own package name, e.g.
            // "package:com.fenrono.shop".
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    @ReactMethod
    public void openTaoBaoApp(Callback cb) {
        // Tries the order-list activity first, then the main activity; cb gets "err" only when
        // both launches throw or the package is absent, and a successful launch invokes nothing.
        if (checkHasInstalledApp("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            // started from the application context, so a new task is needed
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setClassName("com.taobao.taobao", "com.taobao.order.list.OrderListActivity");
                context.startActivity(intent);
            } catch (Throwable e) {
                try {
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.TBMainActivity");
                    context.startActivity(intent);
                } catch (Throwable e2) {
                    if (cb != null) cb.invoke("err");
                }
            }
        } else {
            if (cb != null) cb.invoke("err");
        }
    }

    @ReactMethod
    public void openPinDuoDuoApp(Callback cb) {
        if (checkHasInstalledApp("com.xunmeng.pinduoduo")) {
            try {
                // The bare scheme just opens the app's default entry.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pinduoduo://"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable e) {
                if (cb != null) cb.invoke("err");
            }
        } else {
            if (cb != null) cb.invoke("err");
        }
    }

    @ReactMethod
    public void openJingDongApp(Callback cb) {
        if (checkHasInstalledApp("com.jingdong.app.mall")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("openApp.jdMobile://"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable e) {
                if (cb != null) cb.invoke("err");
            }
        } else {
            if (cb != null) cb.invoke("err");
        }
    }

    @ReactMethod
    public void openWanYu(String appId, String oaid) {

    }

    @ReactMethod
    public void openTaobaoDetail() {

    }


    @ReactMethod
    public void openMarket(Callback cb) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            cb.invoke("ok");
        } catch (Exception e) {
            cb.invoke("err");
            Toast.makeText(context, "您的手机暂未安装应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    private String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            // 换成getImei(int slotId)，可以获取本机的所有的IMEI，包括卡槽1和卡槽2
            String imei1 = (String) method.invoke(telephonyManager, 0);
            //获取卡槽2的IMEI
            String imei2 = (String) method.invoke(telephonyManager, 1);

            String imei;
            if (TextUtils.isEmpty(imei2)) {
                imei = imei1;
            } else {
                if (!TextUtils.isEmpty(imei1)) {
                    imei = imei1.compareTo(imei2) > 0 ? imei2 : imei1;
                } else {
                    imei = "";
                }
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @ReactMethod
    public void openLogin(String privacy, String serviceTC, String privacyTC, final Callback cb) {
        // The auth page style is built from the three text arguments before the page opens, so it
        // must be set first.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(context, privacy, serviceTC, privacyTC), null);//设置授权页样式
        OneKeyLoginManager.getInstance().setActionListener((type, code, result) -> {
            if (type == 2) {
                // On action type 2 the listener stores whether code was 1 under "loginBox" in
                // Shared storage; other action types are ignored.
                Shared.with(context).putBoolean("loginBox", code == 1);
            }
        });
        //闪验
        OneKeyLoginManager.getInstance().openLoginAuth(false, (codeS, messageS) -> {
            // 1000 means the auth page opened; any other code sends "err" to JS.
            if (codeS == 1000) {//获取登录授权页成功
                LoggerUtils.d("闪验", "拉起授权页成功:=====code:" + codeS + "=====result:" + messageS);
            } else {//失败
                LoggerUtils.d("闪验", "拉起授权页失败:=====code:" + codeS + "=====result:" + messageS);
                cb.invoke("err");
            }
        }, (code, result) -> {
            // The second callback carries the login outcome, where 1000 means a token was
            // obtained.
            if (code == 1000) {//一键登录成功
                LoggerUtils.d("闪验", "用户点击登录获取token成功:=====code:" + code);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Falls back to "err" when the key is missing, e.g. {"token":"abc"} gives
                    // "abc" and {} gives "err"; unparsable JSON gives "loginErr".
                    String token = jsonObject.optString("token", "err");
                    cb.invoke(token);
                } catch (JSONException e) {
                    cb.invoke("loginErr");
                }
            } else {
                // The page is closed only for non-success codes, so after success it stays open
                // until JS calls finishAuthControllerCompletion; 1011 is the back-out case and
                // reports "cancel".
                OneKeyLoginManager.getInstance().finishAuthActivity();
                if (code == 1011) {
                    LoggerUtils.d("闪验", "用户取消登录（点返回)");
                    cb.invoke("cancel");
                } else {
                    LoggerUtils.d("闪验", "用户登录失败:=====code:" + code + "=====result:" + result);
                    cb.invoke("loginErr");
                }
            }
        });
    }

    @ReactMethod
    public void finishAuthControllerCompletion() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }


    @ReactMethod
    public void saveString(String key, String value) {
        try {
            // The "TXJ_DATA" file is shared with getString; apply updates the in-memory copy at
            // once and writes to disk in the background, so a following getString already sees the
            // value.
            SharedPreferences sp = context.getSharedPreferences("TXJ_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Throwable e) {

        }
    }

    @ReactMethod
    public void getString(String key, Promise promise) {
        try {
            SharedPreferences sp = context.getSharedPreferences("TXJ_DATA", Context.MODE_PRIVATE);
            // A missing key and any error both resolve to "", so JS cannot tell an absent key from
            // a stored empty string.
            String data = sp.getString(key, "");
            if (promise != null) promise.resolve(data);
        } catch (Throwable e) {
            if (promise != null) promise.resolve("");
        }
    }


    @ReactMethod
    public void getChannel(final Callback cb) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the "BUGLY_APP_CHANNEL" manifest meta-data. A numeric manifest value arrives
            // as Integer, other text as String, and a missing key or any other type invokes no
            // callback.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            Object data = bundle.get("BUGLY_APP_CHANNEL");
            if (data instanceof Integer) {
                int i = (Integer) data;
                cb.invoke(i);
                LoggerUtils.e("getChannel", "i==" + i);
            } else if (data instanceof String) {
                String s = (String) data;
                cb.invoke(s);
                LoggerUtils.e("getChannel", "s==" + s);
            }
        } catch (Throwable e) {
            LoggerUtils.e("getChannel", "err====" + e.getMessage());
            // Fallback after any throwable: the meta-data is re-read with getString, and an error
            // here ends silently.
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                cb.invoke(bundle.getString("BUGLY_APP_CHANNEL"));
            } catch (Throwable e2) {

            }
        }
    }

    @ReactMethod
    public void installAPKWithBrower(String url) {
        // Delegates the whole download and install to InstallUtils with the given url.
        InstallUtils.installAPKWithBrower(context, url);
    }

    @ReactMethod
    public void installAPK(String uri) {
        // Defers the install to the main thread via mainHandler.
        mainHandler.post(new InstallRunnable(uri));
    }

    /**
     * Captures the path so the permission check and install run later on the main thread; it is an
     * inner class so it can reach context and install.
     */
    class InstallRunnable implements Runnable {

        private final String path;

        InstallRunnable(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            // install runs only when the install permission is granted; denial shows a toast, and
            // neither outcome is reported to JS.
            InstallUtils.checkInstallPermission(MainActivity.getActivity(), new InstallUtils.InstallPermissionCallBack() {
                @Override
                public void onGranted() {
                    install(path);
                }

                @Override
                public void onDenied() {
                    Toast.makeText(context, "需要允许安装本应用才能升级版本", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    private void install(String path) {
        // Hands the path to InstallUtils with the activity from MainActivity and reports the
        // outcome only as a toast.
        InstallUtils.installAPK(MainActivity.getActivity(), path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(context, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public String getName() {
        // JS reaches this module through NativeModules by this exact string, so renaming it breaks
        // every JS caller.
        return "AndroidModule";
    }
}
