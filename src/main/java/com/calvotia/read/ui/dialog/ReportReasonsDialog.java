package com.calvotia.read.ui.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.SimpleListAdapter;
import app.dialog.BaseDialog;
import app.callback.MultiCallback;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.ReportReasonsBean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet list of report reasons with a submit button.
 */
public final class ReportReasonsDialog extends BaseDialog {
    public BookDetailsActivity activity;
    public SimpleListAdapter reasonAdapter;
    public RecyclerView reportList;
    public final List reasons;
    public ReportReasonsBean selectedReason;
    public TextView submitButton;

    public ReportReasonsDialog(BookDetailsActivity context, ArrayList arrayList) {
        super(context, 80, 1.0f);
        // The caller's list is stored as given, not copied.
        this.reasons = arrayList;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_report_reasons;
    }

    @Override
    public final void initViews() {
        this.reportList = (RecyclerView) this.rootView.findViewById(R.id.rv_report_list);
        this.submitButton = (TextView) this.rootView.findViewById(R.id.tv_dialog_positive);
        this.reportList.setLayoutManager(new LinearLayoutManager(getContext()));
        List list = this.reasons;
        // With a null list, no adapter is attached and row clicks are never wired. The submit
        // button is still wired.
        if (list != null) {
            SimpleListAdapter simpleListAdapter = new SimpleListAdapter(list);
            simpleListAdapter.addDelegate(new RecordsItemDelegate(3));
            this.reasonAdapter = simpleListAdapter;
            this.reportList.setAdapter(simpleListAdapter);
            this.reasonAdapter.itemClickListener = new MultiCallback(this, 5);
        }
        // The submit closes the sheet; the chosen reason stays in selectedReason for the host.
        this.submitButton.setOnClickListener(v -> dismiss());
    }
}
