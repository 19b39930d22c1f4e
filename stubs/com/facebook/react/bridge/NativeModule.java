// Stand-in for React Native's NativeModule (host).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
