/*
 * Generic base for ListView adapters. Subclasses supply getView, while this class holds the item
 * list and answers count and item lookups from it. Replacing, extending or clearing the list
 * through its methods calls notifyDataSetChanged so the view redraws. The list starts null, and
 * only some methods cope with that. The nested ViewHolder caches child-view lookups on a row's tag
 * so getView can reuse them across recycled rows.
 */
package com.lantadex.huiyi.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {
    protected Context context;
    /**
     * Null until setItems or setItemsFromArray runs. While it is null, getCount reports 0 and
     * getItem returns null. addItems and getItemAt need it set.
     */
    protected List<T> items;
    protected ListView listView;
    protected AdapterView.OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int paramInt) {
        return this.items != null ? this.items.get(paramInt) : null;
    }

    @Override
    public long getItemId(int paramInt) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return paramInt;
    }

    public Object removeItem(int position) {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        // A null or empty list returns null. Otherwise a bad position makes List.remove throw. No
        // notifyDataSetChanged happens here, so the caller must refresh the view.
        return this.items.remove(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list, so addItems and clear later change that same list. An
        // unmodifiable list makes those calls throw.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemsFromArray(T[] array) {
        ArrayList<T> itemsList = new ArrayList<T>(array.length);
        for (T item : array) {
            itemsList.add(item);
        }
        setItems(itemsList);
    }

    public void addItems(Collection<T> newItems) {
        if (newItems == null) {
            return;
        }
        // Needs setItems to have run first, because this method does no null check on the list
        // itself.
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public Object getItemAt(int index) {
        // Unlike getItem, this has no null guard on the list.
        return this.items.get(index);
    }

    @Override
    public void onMovedToScrapHeap(View view) {

    }

    @Override
    public abstract View getView(int paramInt, View convertView, ViewGroup paramViewGroup);

    @SuppressWarnings("unchecked")
    public static class ViewHolder {
        // Caches looked-up child views in a SparseArray stored as the view's tag
        public static <T extends View> T findViewCached(final View view, final int id) {
            // The view's tag must be null or this cache. Any other tag object makes the cast throw
            // ClassCastException.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            // A missing id stores null, so the next call for that id searches the view again
            // instead of hitting the cache.
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

    public Context getContext() {
        return context;
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }
}
