/*
 * Contract for objects that attach or refresh something when update is called.
 */
package com.lantadex.huiyi.common.widget.b;

public interface Updatable {

    void update();
}
