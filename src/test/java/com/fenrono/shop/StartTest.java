/*
 * Checks MainActivity right after setup: portrait orientation, a dialog showing, the root view's
 * text, its EventBus registration, and AndroidModule as the first native module.
 */
package com.fenrono.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.fenrono.shop.natives.AndroidModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void startsTheReactScreenWithAndroidModuleRegistered() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // getLatestDialog must be non-null, so setup has to show a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView root = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The content frame's first child is a TextView in this setup.
        assertEquals("MaYiTao", root.getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // Takes the first module in iteration; AndroidPackage supplies just one.
        NativeModule registered = reactContext.getNativeModules().iterator().next();
        assertEquals("AndroidModule", registered.getName());
        assertTrue(registered instanceof AndroidModule);
    }
}
