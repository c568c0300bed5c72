/*
 * Compile-time constants for offline push through several phone vendors' push services: a numeric
 * channel id for each vendor, plus app ids, app keys and a shared push secret as strings. All are
 * public static final, so other code reads them straight from the class.
 */
package com.lantadex.huiyi.tencentim.thirdpush;

/**
 * 离线推送配置文件
 */

public class PushConfig {
    public static final String EMPTY_STRING = "";
    public static final long HUAWEI_CHANNEL_ID = 8509;
    public static final long OPPO_CHANNEL_ID = 0;
    // 华为推送的 appid(数字形式)
    public static final String HUAWEI_APP_ID = "YOUR_HUAWEI_APP_ID";
    // 小米推送
    public static final long XIAOMI_CHANNEL_ID = 8507;
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    // 魅族推送
    public static final long MEIZU_CHANNEL_ID = 0;
    /**
     * The Meizu id and key reuse EMPTY_STRING rather than literals of their own, so changing
     * EMPTY_STRING changes both of them too.
     */
    public static final String MEIZU_APP_ID = EMPTY_STRING;
    public static final String MEIZU_APP_KEY = EMPTY_STRING;
    // vivo推送
    public static final long VIVO_CHANNEL_ID = 8510;
    public static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
    // 推送通信秘钥
    public static final String PUSH_APP_UUID = "YOUR_PUSH_APP_UUID";
}
