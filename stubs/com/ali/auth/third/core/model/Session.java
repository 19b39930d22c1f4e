// Stand-in for Alibaba's login Session (sign-in service).
package com.ali.auth.third.core.model;

public class Session {
    public String topAccessToken;
}
