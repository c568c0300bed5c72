// Stand-in for FlowLayout (com.zhy.view.flowlayout, hongyang's flowlayout-lib), not served by Maven
// Central: makes the tag views of a TagFlowLayout from a list of items.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** Makes the view of the tag at the position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The items have changed: the layout makes its tag views again. */
    public void notifyDataChanged() {
        if (attachedLayout != null) {
            attachedLayout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        attachedLayout = layout;
    }
}
