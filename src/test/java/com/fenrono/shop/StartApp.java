package com.fenrono.shop;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.fenrono.shop.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its Android host here: builds MainActivity, which creates
 * MainApplication from the manifest, and prints what the screen shows and the native modules.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView root = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(activity.getTitle() + " shows the React screen " + root.getText());
        for (NativeModule module : ((ReactApplication) activity.getApplication())
                .getReactNativeHost().getReactContext().getNativeModules()) {
            System.out.println("native module: " + module.getName());
        }
    }
}
