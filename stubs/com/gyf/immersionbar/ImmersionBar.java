// Stand-in for the ImmersionBar library: sets the navigation bar's icon mode on the window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {
    private final Activity activity;
    private boolean navigationBarDarkMode;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar autoNavigationBarDarkModeEnable(boolean enable) {
        navigationBarDarkMode = enable;
        return this;
    }

    /**
     * Sets dark icons whatever the bar's colour; ImmersionBar picks them from that colour.
     */
    public void init() {
        if (navigationBarDarkMode) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
