/*
 * A click listener that hands each click to the toolbar's package-private dispatchClick, which
 * calls the title listener if one is set.
 */
package com.lantadex.huiyi.broswer.ui.widget;

import android.view.View;

final class ToolBarClickForwarder implements View.OnClickListener {
  private final BrowserToolBar toolBar;

  private ToolBarClickForwarder(BrowserToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public static View.OnClickListener create(BrowserToolBar toolBar) {
    return new ToolBarClickForwarder(toolBar);
  }

  @Override public void onClick(View view) {
    toolBar.dispatchClick(view);
  }
}
