// Stand-in for RongCloud IMLib's message types (io.rong.message), not served by Maven Central: a
// location message (the chat input makes these; the app only tags them with an extra).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return JsonContent.encode("extra", extra);
    }
}
