/*
 * Adapts the city list for a ListView. It shows a letter header only on the first row of each sort
 * letter and marks the row whose id equals currentCity. getView finds the first row for a letter
 * by calling getPositionForSection, which scans the list from the top. The headers group the
 * cities correctly only when the list is sorted by sort letter. updateList swaps the list and the
 * current id together and refreshes the view.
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

import java.util.List;

/**
 * The city list, sorted by sort letter. The first city of each letter shows the letter above it,
 * and the current city is marked.
 */
public class CitySortAdapter extends BaseAdapter {
    private final Context context;
    private List<UnionsBean> cities;
    private String currentCity;

    public CitySortAdapter(Context context, List<UnionsBean> cities, String currentCity) {
        this.context = context;
        this.cities = cities;
        this.currentCity = currentCity;
    }

    /**
     * Shows another list; currentCity is the id of the union in use.
     */
    public void updateList(List<UnionsBean> cities, String currentCity) {
        this.cities = cities;
        this.currentCity = currentCity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing instead of failing.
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

    /**
     * The position of the first city whose sort letter starts with the given character, or -1.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the first match wins. It returns -1 when no city starts
        // with the character, for example a side-bar letter with no cities.
        for (int i = 0; i < getCount(); i++) {
            String letters = cities.get(i).getSortLetters();
            // section is compared as a character code, so callers pass a char such as 'B'. The
            // letters are upper-cased, so "b" also matches.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_sort, parent, false);
        }
        UnionsBean city = cities.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.city_catalog);
        TextView name = (TextView) convertView.findViewById(R.id.city_name);
        String letter = city.getSortLetters() == null ? "#" : city.getSortLetters();
        // A null sort letter is shown as "#", but the scan skips null letters, so such a row never
        // gets the header.
        if (position == getPositionForSection(letter.toUpperCase().charAt(0))) {
            // Both branches set the visibility, because a recycled convertView keeps the state of
            // the row it showed before.
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letter);
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(city.getName());
        // currentCity holds a union id, not a name. The selected state is computed once here and
        // also drives the "current" marker on the next line.
        name.setSelected(city.getId() != null && city.getId().equals(currentCity));
        convertView.findViewById(R.id.city_current).setVisibility(name.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
