/*
 * Adapts two Reader4ChapterListFragment callbacks to a Kotlin one-argument function. Index 0
 * passes a View to onBookHeaderClick, and any other index passes a UserInfoBean to
 * onUserInfoChanged. The handler's result is returned.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class ChapterListFunctionAdapter implements Function1 {
  public final int which;

  public final Reader4ChapterListFragment fragment;

  public ChapterListFunctionAdapter(Reader4ChapterListFragment fragment,
                                    int which) {
    this.which = which;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object object) {
    // The argument is cast to the type its branch expects, so an index paired with the wrong value
    // type throws ClassCastException.
    switch (which) {
      case 0:
        return Reader4ChapterListFragment.onBookHeaderClick(fragment, (View)object);

      default:
        return Reader4ChapterListFragment.onUserInfoChanged(fragment, (UserInfoBean)object);
    }
  }
}
