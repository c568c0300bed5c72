// Stand-in for RongCloud IMLib's message types (io.rong.message), not served by Maven Central: a
// command between the apps (not shown in the chat), a name and its data as JSON.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {
    private final String name;
    private final String data;

    /** data: the JSON body, {"name": ..., "data": ...}. */
    public CommandMessage(byte[] data) {
        JSONObject object = JsonContent.decode(data);
        this.name = object.optString("name", null);
        this.data = object.optString("data", null);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        return JsonContent.encode("name", name, "data", data);
    }
}
