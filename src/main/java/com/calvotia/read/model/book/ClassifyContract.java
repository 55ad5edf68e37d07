package com.calvotia.read.model.book;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.BaseRefreshBean;

/**
 * Groups the view, model and presenter roles for classification; the view takes the category list
 * or an error.
 */
public interface ClassifyContract {

    interface IClassifyView extends IBaseView {
        void showClassifyInfo(BaseRefreshBean data);

        void showError(int handleType, String error);
    }

    interface IClassifyModel {
    }

    interface IClassifyPresenter {
    }
}
