/*
 * Builds a new ShanYan UI config on each call from the caller's prompt text and two agreement
 * links, shown under fixed labels for the user terms and the privacy policy.
 */
package com.fenrono.shop.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class ConfigUtils {

    /**
     * 闪验授权页配置：隐私提示与两份协议链接，协议勾选框默认不勾选
     */
    public static ShanYanUIConfig getCJSConfig(Context context, String privacy, String serviceTC, String privacyTC) {
        return new ShanYanUIConfig.Builder()
                .setPrivacyText(privacy)
                .setAppPrivacyOne("用户协议", serviceTC)
                .setAppPrivacyTwo("隐私政策", privacyTC)
                .setPrivacyState(false)
                .build();
    }
}
