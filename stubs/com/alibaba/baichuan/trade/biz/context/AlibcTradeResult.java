// Stand-in for Alibaba Baichuan's trade result (shopping SDK); no trade completes without its server.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
