/*
 * Routes a bottom menu tap to one of four static handlers on Reader4BottomMenuFragment, chosen by
 * type: 0 catalog, 1 progress, 2 theme.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

public final class BottomMenuClickListener implements View.OnClickListener {

    public final int type;
    
    public final Reader4BottomMenuFragment fragment;

    public BottomMenuClickListener(Reader4BottomMenuFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
        
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Reader4BottomMenuFragment.onCatalogClick(fragment, v);
                break;
            case 1:
                Reader4BottomMenuFragment.onProgressClick(fragment, v);
                break;
            case 2:
                Reader4BottomMenuFragment.onThemeClick(fragment, v);
                break;
            // Any value outside 0 to 2, including negatives, goes to the settings handler.
            default:
                Reader4BottomMenuFragment.onSettingsClick(fragment, v);
                break;
        }
    }
}
