package com.umeng.analytics;

/**
 * Stand-in for the analytics SDK's page statistics: records nothing.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
