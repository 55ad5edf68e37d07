/*
 * Passes attach and detach on from one composite presenter to every child added to it, in
 * insertion order, after updating its own state. Children added later are attached at once to
 * whatever view the composite holds then.
 */
package com.calvotia.common.presenter;

import com.calvotia.common.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

/** Several presenters serving one screen: its view is attached to and detached from each. */
public class MultiplePresenter<V extends IBaseView> extends BasePresenter<V> {

    private final List<BasePresenter> presenters = new ArrayList<>();

    public MultiplePresenter(V view) {
        // Only mView is set here, not the public view field, so isAttachView() is true while view
        // stays null until attachView runs.
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> void addPresenter(P presenter) {
        // Duplicates are not checked, so a presenter added twice is attached and detached twice.
        presenters.add(presenter);
        // A child added after deAttachView is attached with a null view.
        presenter.attachView(mView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(V view) {
        super.attachView(view);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(view);
        }
    }

    @Override
    public void deAttachView() {
        // The composite clears its own disposables first, then each child detaches and clears its
        // own.
        super.deAttachView();
        for (BasePresenter presenter : presenters) {
            presenter.deAttachView();
        }
    }
}
