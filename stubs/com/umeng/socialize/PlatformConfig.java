// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (not served by any registry). Keeps the WeChat keys;
// sharing hands on to Android's share intent, which needs no keys.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
