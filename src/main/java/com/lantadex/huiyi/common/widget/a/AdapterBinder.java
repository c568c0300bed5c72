/*
 * Contract for binding one data item of type T into adapter K at the given position.
 */
package com.lantadex.huiyi.common.widget.a;

import android.support.v7.widget.RecyclerView;

public interface AdapterBinder<T, K extends RecyclerView.Adapter> {

    void bind(K adapter, T mData, int position);
}
