/* Stand-in for Umeng Push's tag result types (see PushAgent). */
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
