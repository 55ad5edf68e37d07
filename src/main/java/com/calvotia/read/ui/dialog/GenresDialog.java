/*
 * Bottom sheet showing genres in a three-column grid that reports the tapped item's position.
 * setClassifyInfoBeans must be called before the views bind, because onBindView hands the list to
 * ClassifyAdapter at that point and a later call does not reach the adapter. A tap calls the
 * optional OnSelectListener with the position and then dismisses the dialog.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ClassifyInfoBean;
import com.calvotia.read.ui.adapter.ClassifyAdapter;

import java.util.List;

/**
 * desc: 选择流派
 */
public class GenresDialog extends CustomDialog {
    private ImageView ivClose;
    private RecyclerView rvGenres;
    private List<ClassifyInfoBean> classifyInfoBeans;
    private Context context;
    private ClassifyAdapter classifyAdapter;
    private OnSelectListener onSelectListener;

    public GenresDialog(Context context) {
        super(context, 1f, 1.2f, Gravity.BOTTOM);
        this.context = context;
    }


    public void setClassifyInfoBeans(List<ClassifyInfoBean> classifyInfoBeans) {
        this.classifyInfoBeans = classifyInfoBeans;
    }

    @Override
    protected void onBindView() {
        rvGenres = getView(R.id.rvGenres);
        ivClose = getView(R.id.ivClose);
        rvGenres.setLayoutManager(new GridLayoutManager(context, 3));
        // Gets whatever list is set at bind time, which is null if the setter was never called.
        classifyAdapter = new ClassifyAdapter(classifyInfoBeans);
        classifyAdapter.setItemListener(new ItemListener<ClassifyInfoBean>() {
            @Override
            public boolean onItemLongClick(View itemView, ClassifyInfoBean data, int position) {
                return false;
            }

            @Override
            public void onItemClick(View itemView, ClassifyInfoBean data, int position) {
                // Only the position goes back, so the caller resolves it against the list it
                // supplied; the dialog closes even when no listener is set.
                if (onSelectListener != null)
                    onSelectListener.onSelectClick(position);
                dismiss();
            }
        });
        rvGenres.setAdapter(classifyAdapter);
        ivClose.setOnClickListener(view -> dismiss());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_genres;
    }


    public interface OnSelectListener {
        /**
         * position indexes the list given to setClassifyInfoBeans.
         */
        void onSelectClick(int position);
    }
}
