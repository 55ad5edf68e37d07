/*
 * Search roles: the model and presenter declare nothing, and the view shows a recommendation list
 * and a search result list.
 */
package com.calvotia.read.model.search;

import com.calvotia.common.view.IBaseView;

import java.util.List;

public interface SearchContract {

    public interface ISearchModel {
    }

    public interface ISearchPresenter {
    }

    public interface ISearchView extends IBaseView {
        void showRecommendations(List list);

        void showSearchResults(List list);
    }
}
