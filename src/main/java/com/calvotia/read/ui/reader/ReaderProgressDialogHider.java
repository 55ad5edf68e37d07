/*
 * Wraps two ways of hiding loading UI for a ChapterUnlockAdCallback host as a Kotlin no-argument
 * function. Index 0 calls hideLoading on the object from getHost(). Any other index hides the
 * progress dialog of that object's context when the context is a BaseActivity or a BaseKActivity.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.BaseKActivity;

import kotlin.jvm.functions.Function0;

public final class ReaderProgressDialogHider implements Function0 {
  public final int which;

  public final ChapterUnlockAdCallback host;

  public ReaderProgressDialogHider(ChapterUnlockAdCallback host,
                                   int which) {
    this.which = which;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch (which) {
      case 0:
        host.getHost().hideLoading();
        return null;

      default:
          Context context = host.getHost().context;
          // The two type checks are independent. A context matching neither type gets no call, and
          // the function returns null either way.
          if (context != null && context instanceof BaseActivity) {
            ((BaseActivity)context).hideProgressDialog();
          }
          if (context != null && context instanceof BaseKActivity) {
            ((BaseKActivity)context).hideProgressDialog();
          }
          return null;
    }
  }
}
