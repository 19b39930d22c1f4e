// Stand-in for JD's union SDK: opens a page in the JD app through its deep link and reports the status.
package sdklogindemo.example.com.apklib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public class LibRoot {
    private static final int STATUS_OPENED = 0;
    private static final int STATUS_FAILED = -1;
    private static Context appContext;

    public interface OpenAppCallback {
        void onStatus(int status);
    }

    public static void asyncInitSdk(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void openAppWebViewPage(String url, OpenAppCallback callback) {
        try {
            String params = new JSONObject().put("category", "jump").put("des", "m").put("url", url).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("openApp.jdMobile://virtual?params=" + Uri.encode(params)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            callback.onStatus(STATUS_OPENED);
        } catch (Exception e) {
            callback.onStatus(STATUS_FAILED);
        }
    }
}
