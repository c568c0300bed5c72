/*
 * Adapts the hot-city list for a grid, showing one city name per cell. The list starts empty and
 * setData replaces it and refreshes the grid.
 */
package com.lantadex.huiyi.location.ui.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.location.entity.UnionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of hot cities above the city list.
 */
public class HotCityAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so the grid can be shown before setData is called.
     */
    private List<UnionsBean> cities = new ArrayList<>();

    public HotCityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy. A null list gives a count of 0.
     */
    public void setData(List<UnionsBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled cell is supplied. Otherwise the old cell is reused
            // and its name is overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.hot_city_name)).setText(cities.get(position).getName());
        return convertView;
    }
}
