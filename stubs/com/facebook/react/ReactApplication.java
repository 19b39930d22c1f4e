// Stand-in for React Native's ReactApplication (host).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
