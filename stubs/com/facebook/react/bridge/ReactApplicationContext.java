// Stand-in for React Native's ReactApplicationContext (host): holds the registered native modules and
// hands out an event emitter that keeps what is emitted, for the JavaScript side to read.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactApplicationContext extends ContextWrapper {
    private final Map<String, NativeModule> modules = new ConcurrentHashMap<>();
    /** Each event sent to JavaScript, as {name, data}. */
    public final List<Object[]> emittedEvents = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
            (eventName, data) -> emittedEvents.add(new Object[]{eventName, data});

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void registerModules(List<NativeModule> nativeModules) {
        for (NativeModule module : nativeModules) {
            modules.put(module.getName(), module);
        }
    }

    public Collection<NativeModule> getNativeModules() {
        return modules.values();
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : modules.values()) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleClass) {
        return moduleClass.cast(emitter);
    }
}
