// Stand-in for the one-key login SDK's phone-info listener (sign-in service).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
