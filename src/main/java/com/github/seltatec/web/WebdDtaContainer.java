/*
 * Holds one WebData per thread: setWebData stores it, getWebDatarm returns and clears it, so a
 * second read returns null until the next set.
 */
package com.github.seltatec.web;

/**
 * 当前线程的请求数据容器
 */
public class WebdDtaContainer {
    private final static ThreadLocal<WebData> localWebData = new ThreadLocal<>();

    public static void setWebData(WebData webData) {
        localWebData.set(webData);
    }

    public static void removeWebData() {
        localWebData.remove();
    }

    /**
     * 获取后即从当前线程移除
     */
    public static WebData getWebDatarm() {
        WebData webData = localWebData.get();
        localWebData.remove();
        return webData;
    }
}
