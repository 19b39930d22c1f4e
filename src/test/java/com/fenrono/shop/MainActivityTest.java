/*
 * Drives MainActivity through AndroidModule calls and checks the notification prompt, the payment
 * status event, SDK setup with background and foreground tracking, and Taobao init retries.
 */
package com.fenrono.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.meiqia.core.MQManager;
import com.xwl.shared.library.Shared;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTest {

    @Test
    public void notificationsOffPromptsAndGoesToTheirSettings() {
        // The shadow reports notifications as on unless told otherwise, which the next test relies
        // on.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        module.isNotificationEnabled();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // The positive button must dismiss the dialog and open this package's notification
        // settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = nextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.fenrono.shop", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void notificationsOnPromptNothing() {
        module.isNotificationEnabled();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void alipayStatusReachesJavaScript() throws Exception {
        module.openAlipay("order");
        assertEquals("6001", ((Map<?, ?>) awaitEvent("dzEvent")).get("alipayResult"));
    }

    @Test
    public void initSdkSetsUpAndFollowsTheAppInAndOut() {
        // badgeNumber is static, so a known value is set before checking that initSdk clears it to
        // 0.
        JPushInterface.badgeNumber = -1;
        module.initSdk();
        assertEquals(0, JPushInterface.badgeNumber);
        assertEquals("YOUR_ENCRYPTION_KEY", Shared.encryptionKey);
        // The second log under that tag must start with the phone-info result.
        assertTrue(ShadowLog.getLogsForTag("闪验").get(1).msg.startsWith("=======getPhoneInfo===ok"));
        MQManager chat = MQManager.getInstance(activity);
        chat.serviceOpen = true;
        // Going to the background must close the chat service; coming back must reopen it.
        controller.pause().stop();
        assertFalse(chat.serviceOpen);
        controller.restart().resume();
        assertTrue(chat.serviceOpen);
    }

    @Test
    public void taobaoInitRetriesAfterFailureAndRunsOnceAfterSuccess() {
        // Both values are static SDK state, so each is set here; a failed init must leave
        // syncForTaoke false.
        AlibcTradeSDK.syncForTaoke = false;
        AlibcTradeSDK.setInitFailureForTest("offline");
        module.initTaoBaoSdk();
        assertFalse(AlibcTradeSDK.syncForTaoke);
        AlibcTradeSDK.setInitFailureForTest(null);
        module.initTaoBaoSdk();
        // After a success, a further call must not init again: exactly one failure log and one
        // success log.
        module.initTaoBaoSdk();
        assertTrue(AlibcTradeSDK.syncForTaoke);
        assertEquals(1, taoLogs("初始化淘宝失败 offline"));
        assertEquals(1, taoLogs("初始化淘宝成功"));
    }

    /**
     * Prefix match, so messages with extra text after the prefix still count.
     */
    private long taoLogs(String start) {
        return ShadowLog.getLogsForTag("tao").stream().filter(log -> log.msg.startsWith(start)).count();
    }
}
