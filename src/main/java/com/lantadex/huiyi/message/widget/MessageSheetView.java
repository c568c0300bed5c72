/*
 * A vertical list of title/value rows whose row views are reused across calls to setData. Each row
 * is inflated from layout_message_sheet the first time it is needed, and its two TextViews are
 * cached in an ItemHolder so later calls skip findViewById. Rows past the current list length are
 * hidden instead of removed, so the number of rows grows to the longest list ever shown.
 */
package com.lantadex.huiyi.message.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.message.entity.SheetBean;

import java.util.ArrayList;
import java.util.List;

public class MessageSheetView extends LinearLayout {

  /**
   * Holds one row's root view and its child views keyed by view id, so each row runs its view
   * lookups only once.
   */
  class ItemHolder {
    SparseArray<View> views = new SparseArray<>();
    View rootView;

    public ItemHolder(View rootView) {
      this.rootView = rootView;
    }
  }

  private LayoutInflater inflater;
  /**
   * Holds one entry per row child ever added, in the same order as the child views; entries are
   * never removed.
   */
  private List<ItemHolder> items = new ArrayList<>();

  public MessageSheetView(Context context) {
    super(context);
    initView();
  }

  public MessageSheetView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MessageSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflater = LayoutInflater.from(getContext());
    this.setOrientation(VERTICAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * A null list leaves every row as it was, and an empty list hides all rows. Example: with 5
   * cached rows and a 3-item list, rows 0 to 2 are refilled and shown, and rows 3 and 4 are set
   * GONE.
   */
  public void setData(List<SheetBean> list) {
    if (list != null) {
      // Read before the loop adds holders, so it is the number of rows that existed before this
      // call.
      int count = items.size();
      int max = list.size();
      for (int i = 0; i < list.size(); i++) {
        ItemHolder item = null;
        if (items.size() > i) {
          item = items.get(i);
        }
        if (item == null) {
          // With a null parent the row's root layout_ attributes are dropped, and addView then
          // applies this LinearLayout's default layout params.
          View view = inflater.inflate(R.layout.layout_message_sheet, null);
          this.addView(view);
          item = new ItemHolder(view);
          item.views.put(R.id.item_title, view.findViewById(R.id.item_title));
          item.views.put(R.id.item_value, view.findViewById(R.id.item_value));
          items.add(item);
        }
        // A reused row may have been set GONE by an earlier, shorter list, so it is shown again
        // here.
        item.rootView.setVisibility(VISIBLE);
        TextView mItemTitle = (TextView) item.views.get(R.id.item_title);
        TextView mItemValue = (TextView) item.views.get(R.id.item_value);
        mItemTitle.setText(list.get(i).getTitle());
        mItemValue.setText(list.get(i).getValue());
      }
      if (count > max) {
        for (int i = max; i < count; i++) {
          ItemHolder item = items.get(i);
          item.rootView.setVisibility(GONE);
        }
      }
    }
  }
}
