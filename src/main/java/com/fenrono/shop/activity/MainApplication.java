/*
 * Application object that doubles as the React Native host. Its ReactNativeHost returns one
 * package, AndroidPackage, and onCreate keeps the application in a static field that getContext
 * returns.
 */
package com.fenrono.shop.activity;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.fenrono.shop.natives.AndroidPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    private static Context context;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new AndroidPackage());
        }
    };

    public static Context getContext() {
        return context;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext returns null, so it must not be called before the
        // application is created.
        context = this;
    }
}
