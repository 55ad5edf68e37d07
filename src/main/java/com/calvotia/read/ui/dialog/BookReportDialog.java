/*
 * Bottom sheet that lists report reasons and passes the chosen one to a listener. The list given
 * to the constructor is the same one BookReasonsAdapter shows. A tap marks only that item as
 * selected, remembers it and redraws the list. The confirm button does nothing until a reason has
 * been tapped; after that it dismisses the dialog and calls onReportReasonsClick with that reason.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ReportReasonsBean;
import com.calvotia.read.ui.adapter.BookReasonsAdapter;

import java.util.List;

/**
 * desc: 举报书籍
 */
public class BookReportDialog extends CustomDialog {

    private RecyclerView rvReasons;
    private BookReasonsAdapter bookReasonsAdapter;
    private final Context context;
    private TextView tvSure;
    /**
     * Same list instance the adapter shows, and selection flags are written straight into its
     * items, so the caller's list is changed as well.
     */
    private final List<ReportReasonsBean> reportReasonsBeans;
    private ReportReasonsBean reportReasonsBean;
    private OnReportReasonsListener onReportReasonsListener;

    public BookReportDialog(Context context, List<ReportReasonsBean> list) {
        super(context, 1f, 0f, Gravity.BOTTOM);
        reportReasonsBeans = list;
        this.context = context;
    }


    @Override
    protected void onBindView() {
        rvReasons = getView(R.id.rvReasons);
        tvSure = getView(R.id.tvSure);
        rvReasons.setLayoutManager(new LinearLayoutManager(context));
        // With a null list no adapter is set, so no reason can be picked and the confirm button
        // stays inert.
        if (reportReasonsBeans != null) {
            bookReasonsAdapter = new BookReasonsAdapter(reportReasonsBeans);
            rvReasons.setAdapter(bookReasonsAdapter);
            bookReasonsAdapter.setItemListener(new ItemListener<ReportReasonsBean>() {
                @Override
                public boolean onItemLongClick(View itemView, ReportReasonsBean data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View itemView, ReportReasonsBean data, int position) {
                    reportReasonsBean = data;
                    // Every flag is rewritten so that exactly one item is selected; tapping
                    // position 2 of 4 leaves only item 2 true.
                    for (int i = 0; i < reportReasonsBeans.size(); i++) {
                        reportReasonsBeans.get(i).setSelect(i == position);
                    }
                    // A full refresh is used because the selected state of any row may have
                    // changed.
                    bookReasonsAdapter.notifyDataSetChanged();
                }
            });
        }
        tvSure.setOnClickListener(view -> {
            // Needs a prior selection; the listener is optional and is called only after the
            // dialog is dismissed.
            if (reportReasonsBean != null) {
                dismiss();
                if (onReportReasonsListener != null)
                    onReportReasonsListener.onReportReasonsClick(reportReasonsBean);
            }
        });
    }

    public void setOnReportReasonsListener(OnReportReasonsListener onReportReasonsListener) {
        this.onReportReasonsListener = onReportReasonsListener;
    }

    public interface OnReportReasonsListener {
        /**
         * 举报原因点击事件
         *
         * @param reportReasonsBean
         */
        void onReportReasonsClick(ReportReasonsBean reportReasonsBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_report;
    }
}
