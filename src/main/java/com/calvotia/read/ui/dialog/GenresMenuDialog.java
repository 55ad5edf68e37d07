/*
 * Builds a dialog with one plain text row per category, in list order. Tapping a row asks the
 * genres fragment to select the tab at the same index, then closes the dialog.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.Categories;
import com.calvotia.read.ui.fragment.TabGenresFragment;

import java.util.List;

/** The old genres tab's menu: every category, a tap turns the tab to it. */
public final class GenresMenuDialog extends CustomDialog {
    /**
     * The host must set all three fields before the dialog binds its view, because onBindView
     * reads them without null checks.
     */
    public Context hostContext;
    public TabGenresFragment listener;
    public List<Categories> classifyList;

    public GenresMenuDialog(Context context, float scaleWidth, float scaleHeight, int gravity) {
        super(context, scaleWidth, scaleHeight, gravity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_genres_menu;
    }

    @Override
    protected void onBindView() {
        LinearLayout list = getView(R.id.ll_genres);
        for (int k = 0; k < classifyList.size(); k++) {
            // The loop index is copied into a final local so the click lambda can capture it. Row
            // k selects tab k, so classifyList must be in the same order as the fragment's tabs.
            final int index = k;
            TextView item = new TextView(hostContext);
            item.setText(classifyList.get(k).getName());
            item.setOnClickListener(v -> {
                listener.selectTab(index);
                dismiss();
            });
            list.addView(item);
        }
    }
}
