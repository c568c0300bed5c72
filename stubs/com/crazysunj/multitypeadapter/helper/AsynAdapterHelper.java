// Stand-in for crazysunj MultiTypeRecyclerViewAdapter (com.crazysunj.multitypeadapter), not served
// by Maven Central: the helper the app's type helpers extend. The library works out the changes
// off the main thread; the lists here are short, so it refreshes the adapter at once.
package com.crazysunj.multitypeadapter.helper;

import android.support.v7.widget.RecyclerView;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.List;

public abstract class AsynAdapterHelper<T extends MultiHeaderEntity, A extends RecyclerView.Adapter>
        extends RecyclerViewAdapterHelper<T, A> {

    public AsynAdapterHelper(List<T> data) {
        super(data);
    }

    public AsynAdapterHelper(List<T> data, int preDataCount) {
        super(data, preDataCount);
    }
}
