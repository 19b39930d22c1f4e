/*
 * One shared boxed Boolean constant, set to false.
 */
package com.sdk.base.framework.config;

public class Defaults {
    public static final Boolean defaultFlag = false;
}
