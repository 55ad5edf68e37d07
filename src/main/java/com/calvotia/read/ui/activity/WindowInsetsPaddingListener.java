/*
 * Applies the bottom inset distance from ScrollDistanceUtils.getViewDistance to one of several
 * screens. kind chooses the screen and casts host to the matching activity. Kind 0 sets the bottom
 * margin of the chapter list unlock patch, and kinds 1, 3 and 4 pad the bottom of the search hot
 * list or the content frame of Task2Activity or WebViewActivity. Kind 2 pads the view itself, and
 * any other kind pads the view and also grows its height. The insets are returned unchanged, so
 * they are not consumed.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import app.util.DensityUtils;
import com.calvotia.read.utils.ScrollDistanceUtils;

public final class WindowInsetsPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final int kind;
    public final Activity host;

    public WindowInsetsPaddingListener(Activity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        switch (kind) {
            case 0: {
                // ChapterList
                BookChapterListActivity acto = (BookChapterListActivity) host;
                ((ViewGroup.MarginLayoutParams) acto.clUnlockPatch.getLayoutParams()).bottomMargin =
                        ScrollDistanceUtils.getViewDistance(insets);
                break;
            }
            case 1: {
                // Search
                ((SearchActivity) host).rvHotList.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets));
                break;
            }
            case 2:
                // SignRecord
                view.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets));
                break;
            case 3: {
                // Task2
                ((Task2Activity) host).flContent.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets));
                break;
            }
            case 4: {
                // WebView
                ((WebViewActivity) host).flContent.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets));
                break;
            }
            default:
                //BookDetail
                view.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets));
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                BookDetailsActivity activityRef = (BookDetailsActivity) host;
                // The height becomes a 70dp base plus the inset: if dpToPx(70) returns 140, an
                // inset of 48 gives 188 pixels.
                int height = DensityUtils.dpToPx(70.0F);
                lp.height = (height + ScrollDistanceUtils.getViewDistance(insets)
                );
                break;
        }
        // Returning the same insets passes them on without consuming them.
        return insets;
    }
}
