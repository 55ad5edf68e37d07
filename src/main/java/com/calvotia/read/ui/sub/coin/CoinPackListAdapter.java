package com.calvotia.read.ui.sub.coin;

import java.util.List;

import ui.click.BaseAdapter;

public final class CoinPackListAdapter extends BaseAdapter {
  /**
   * Boxed Integer, so it can be null as well as any color.
   */
  public Integer titleColor;

  public CoinPackListAdapter(List items) {
    super(items);
  }

  public void clear() {
    items.clear();
  }

  public void addAll(List list) {
    items.addAll(list);
    notifyDataSetChanged();
  }
}
