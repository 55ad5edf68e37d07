package com.calvotia.read.ui.activity;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.entity.UserInfoBean;

/** The Reader3 screen follows the signed-in user (kind 0) and the end of a subscription (kind 1): either changes what its pages may show. */
public final class ReaderStateObserver implements Observer<Object> {
    private final Reader3Activity activity;
    private final int kind;

    public ReaderStateObserver(Reader3Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0 && value instanceof UserInfoBean) {
            activity.getUserInfo((UserInfoBean) value);
        } else if (kind == 1 && Boolean.TRUE.equals(value) && activity.bookDetails != null) {
            activity.isUpdateUnlockStatus = true;
            activity.bookDetailsPresenter.getBookChapterUnlockStatus(activity.bookId, 0, activity.bookDetails.getUnlock_mode());
        }
    }
}
