// Stand-in for Umeng Share (com.umeng.socialize), not served by Maven Central: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
