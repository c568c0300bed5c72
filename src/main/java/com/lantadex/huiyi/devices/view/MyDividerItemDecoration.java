package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of a list, drawn with the drawable that is set; orientation 1 is
 * vertical (DividerItemDecoration.VERTICAL).
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
