/*
 * Base for the app tests. Before each test it builds and sets up MainActivity, takes the React
 * context from the application's ReactNativeHost and fetches the registered AndroidModule from it;
 * after each test it destroys the activity. Subclasses call the module directly and read results
 * from answers, events, started intents and shadow package state.
 */
package com.fenrono.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.fenrono.shop.activity.MainActivity;
import com.fenrono.shop.natives.AndroidModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its host does and plays JavaScript: calls the registered AndroidModule. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ReactApplicationContext reactContext;
    protected AndroidModule module;
    protected final List<Object> answers = new ArrayList<>();
    /**
     * Only args[0] is kept, so any further callback arguments are dropped.
     */
    protected final Callback callback = args -> answers.add(args[0]);

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        reactContext = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactContext();
        module = reactContext.getNativeModule(AndroidModule.class);
    }

    @After
    public void closeApp() {
        controller.destroy();
    }

    /** Waits for the event that JavaScript receives under this name, and gives its data. */
    protected Object awaitEvent(String name) throws InterruptedException {
        // 250 rounds with 20 ms sleeps: it gives up after about five seconds, idling the main
        // looper on each round.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] event : reactContext.emittedEvents) {
                // Any earlier event of that name in the same test also matches.
                if (event[0].equals(name)) return event[1];
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no event " + name);
    }

    protected Intent nextStartedActivity() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only adds the package, with no activities, so intents for it still resolve to nothing
        // unless a test adds them, as SignInTest does.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
