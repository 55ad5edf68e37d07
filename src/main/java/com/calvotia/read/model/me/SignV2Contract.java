package com.calvotia.read.model.me;

import com.calvotia.common.view.IBaseView;

import java.util.ArrayList;

/**
 * Model and presenter sides are empty; only the view declares a callback.
 */
public interface SignV2Contract {

    public interface ISignV2Model {
    }

    public interface ISignV2Presenter {
    }

    public interface ISignV2View extends IBaseView {
        void showSignRecords(int i, ArrayList arrayList);
    }
}
