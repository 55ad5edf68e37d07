package com.calvotia.read.model.search;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;

import remote.SearchApi;

public class SearchModel extends BaseModel implements SearchContract.ISearchModel {
    private SearchApi searchApi;

    /**
     * Creates the search API on first call and returns the same one after.
     */
    public final SearchApi getSearchApi() {
        if (this.searchApi == null) {
            this.searchApi = (SearchApi) new ApiConfig().retrofit.create(SearchApi.class);
        }
        return this.searchApi;
    }
}
