// Stand-in for Alibaba Baichuan's OpenType (shopping SDK).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
