/*
 * React Native package returning a one-element list that holds a new AndroidModule bound to the
 * given context; MainApplication's host registers it as its only package.
 */
package com.fenrono.shop.natives;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * 注册原生模块 AndroidModule
 */
public class AndroidPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new AndroidModule(reactContext));
    }
}
