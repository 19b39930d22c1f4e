// Stand-in for react-native-splash-screen: a dialog over the screen with a plain placeholder.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class SplashScreen {

    public static void show(Activity activity, boolean fullScreen) {
        Dialog splashDialog = new Dialog(activity, fullScreen
                ? android.R.style.Theme_NoTitleBar_Fullscreen : android.R.style.Theme_NoTitleBar);
        // Shows a coloured view, not the launch_screen layout the library inflates.
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(255, 80, 0));
        splashDialog.setContentView(placeholder);
        splashDialog.setCancelable(false);
        splashDialog.show();
    }
}
