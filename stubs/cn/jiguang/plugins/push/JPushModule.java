// Stand-in for JPush's React Native module: reports the app coming to the foreground ("1") and going
// to the background ("2") through the activity lifecycle, as strings built at run time.
package cn.jiguang.plugins.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.Callback;

public class JPushModule {

    public static void registerActivityLifecycle(Context context, Callback callback) {
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Registered from the visible screen, which counts as started.
            private int started = 1;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    callback.invoke(String.valueOf(1));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    callback.invoke(String.valueOf(2));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
