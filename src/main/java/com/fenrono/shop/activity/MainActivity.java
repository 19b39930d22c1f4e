/*
 * Hosts the React Native screen and turns EventBus messages into native work. onCreate sets up the
 * window and splash screen, registers for events and swaps AsyncTask's pool executor by
 * reflection. An EventMessage of type 8 or 9 starts the third-party SDKs, type 2 may offer the
 * notification settings page, and type 3 starts an Alipay payment. The payment runs on its own
 * thread, and its status comes back through mHandler on the main thread, which emits it to
 * JavaScript. Events arrive only between the register call in onCreate and the unregister call in
 * onDestroy.
 */
package com.fenrono.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.plugins.push.JPushModule;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alipay.sdk.app.PayTask;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.fenrono.shop.event.EventMessage;
import com.fenrono.shop.natives.AndroidModule;
import com.fenrono.shop.utils.LoggerUtils;
import com.xwl.shared.library.Shared;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executors;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdklogindemo.example.com.apklib.LibRoot;

public class MainActivity extends ReactActivity {
    /**
     * Static handle set in each onCreate so code without a Context can reach the activity through
     * getActivity; it is null until the first onCreate runs.
     */
    public static Activity mActivity;
    /**
     * Becomes true only in the Alibc onSuccess callback, so a failed Taobao init leaves it false
     * and a later type 9 event tries again.
     */
    private boolean isInit = false;

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected String getMainComponentName() {
        // This must match the component name registered on the JavaScript side, or React Native
        // cannot find the root component to mount.
        return "MaYiTao";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The immersion bar setup runs only up to API 26; newer devices keep the default system
        // bar styling.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            ImmersionBar.with(this)
                    .autoNavigationBarDarkModeEnable(true)
                    .init();
        }
        SplashScreen.show(this, false);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registering a subscriber twice makes EventBus throw, so this call stays paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        replaceAsyncTaskExecutor();
    }


    /**
     * Called for each type 8 event with no guard, so a repeated event runs the whole sequence
     * again.
     */
    private void initSdk() {
        JPushInterface.setBadgeNumber(this, 0);
        Shared.initEncryptionKey(getApplicationContext(), "YOUR_ENCRYPTION_KEY");
        OneKeyLoginManager.getInstance().init(MainApplication.getContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LoggerUtils.d("闪验", "=======initWithApp===ok");
                // The phone info request starts inside the init callback whatever code it reports,
                // so it always follows an init attempt.
                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                        LoggerUtils.d("闪验", "=======getPhoneInfo===ok" + result);
                    }
                });
            }
        });

        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        JPushModule.registerActivityLifecycle(MainApplication.getContext(), new Callback() {
            @Override
            public void invoke(Object... args) {
                // The first callback argument picks the action: "1" opens the Meiqia service, "2"
                // closes it, and any other value does nothing.
                if ("1".equals(args[0])) {
                    MQManager.getInstance(getApplicationContext()).openMeiqiaService();
                } else if ("2".equals(args[0])) {
                    MQManager.getInstance(getApplicationContext()).closeMeiqiaService();
                }
            }
        });
        LibRoot.asyncInitSdk(MainApplication.getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerUtils.d("Lifecycle", "--------------onResume");
    }

    private void replaceAsyncTaskExecutor() {
        // A Throwable from reflection, such as a field that cannot be written, is swallowed, and
        // AsyncTask keeps its stock executor.
        try {
            Field[] fields = AsyncTask.class.getDeclaredFields();
            for (Field field : fields) {
                if ("THREAD_POOL_EXECUTOR".equals(field.getName())) {
                    LoggerUtils.i("tao", "autoTaoBaoNative====THREAD_POOL_EXECUTOR");
                    field.setAccessible(true);
                    // The field is static, so null is passed as the target and every later
                    // AsyncTask that uses the shared pool gets the cached pool.
                    field.set(null, Executors.newCachedThreadPool());
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public void payV2(final String data) {
        // PayTask.payV2 blocks until the payment finishes, so it runs on a new thread instead of
        // the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MainActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                // A null result sends no message, so JavaScript then gets no alipayResult event.
                if (result != null) {
                    String resultStatus = result.get("resultStatus");
                    // The status string goes through mHandler because the emit to JavaScript below
                    // happens on the thread that created the handler.
                    Message msg = new Message();
                    msg.obj = resultStatus;
                    mHandler.sendMessage(msg);
                    Log.i("alipayReslut =", result.toString());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created with the activity, so it binds to the main looper and handleMessage
     * runs on the UI thread. It dereferences AndroidModule.context, which must already hold a
     * React context.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultInfo = (String) msg.obj;
            WritableMap obj = Arguments.createMap();
            obj.putString("alipayResult", resultInfo);
            AndroidModule.context
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("dzEvent", obj);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A type 2 event with notifications already on matches no
     * branch, as does any type not listed, so both are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        if (message.getType() == 2 && !isNotificationEnabled(MainActivity.this)) {
            MessageDialog.show(MainActivity.this, "提示",
                    "您的消息推送通知未打开，是否前往设置开启？",
                    "前往", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    gotoNotificationSettings();
                    return false;
                }
            });
        } else if (message.getType() == 3) {
            // The message text is the order string passed unchanged to the Alipay SDK.
            payV2(message.getMessage());
        } else if (message.getType() == 8) {
            initSdk();
        } else if (message.getType() == 9) {
            initTaoBaoSdk();
        }
    }

    private void initTaoBaoSdk() {
        if (!isInit) {
            AlibcTradeSDK.asyncInit(MainApplication.getContext(), new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    AlibcTradeSDK.setSyncForTaoke(true);
                    isInit = true;
                    LoggerUtils.i("tao", "初始化淘宝成功1 ");
                }

                @Override
                public void onFailure(int code, String msg) {
                    LoggerUtils.e("tao", "初始化淘宝失败 " + msg);
                }
            });
        }
    }

    private boolean isNotificationEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到系统设置中本应用的通知设置页
     */
    private void gotoNotificationSettings() {
        try {
            Intent intent = new Intent();
            // On API 26 and above the package goes in the platform's app-package extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }

            // If no activity can handle the intent, startActivity throws, and the empty catch
            // below drops the error.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Throwable throwable) {
        }
    }
}
