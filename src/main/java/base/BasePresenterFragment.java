package base;

import android.content.Context;
import android.view.View;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.common.view.BaseMVPFragment;

/** MVP fragment base of the old genres tab: its context, a view set-up without the root, and the loading dismissal. */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initView(View view) {
        initViews();
    }

    protected abstract void initViews();

    public void dismissLoading() {
        hideProgressDialog();
    }

    /** The old genres tab's loads answer through its showError. */
    @Override
    public void onFail(int code, String msg) {
    }
}
