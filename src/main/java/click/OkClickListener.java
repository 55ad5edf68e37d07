package click;

import android.view.View;

import app.book.BookReportListCallback;
import app.book.BookReportPresenter;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.dialog.BookDetailsPopup;

/**
 * The book details menu's tap (kind 24, the one kind built): closes the menu and asks for the
 * report reasons; BookDetailsActivity.showReportReasons then opens the reasons sheet.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        BookDetailsPopup popup = (BookDetailsPopup) target;
        popup.dismiss();
        BookDetailsActivity activity = popup.listener.activity;
        activity.showProgressDialog();
        BookReportPresenter presenter = activity.reportPresenter;
        BaseModel.subscribe(presenter.model.getBookApi().fetchReportReasons(), new BookReportListCallback(presenter));
    }
}
