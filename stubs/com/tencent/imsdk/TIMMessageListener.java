// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the served SDK (imsdk 5.1.62) runs on its native
// library, which does not load under Robolectric, so this in-memory IM service replaces it.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the messages are handled, so that later listeners don't get them. */
    boolean onNewMessages(List<TIMMessage> messages);
}
