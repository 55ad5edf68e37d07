/*
 * Fetches the bookshelf banner list through a BookApi client and passes the Observable to the
 * inherited subscribe for delivery to the callback. Each model instance builds its client once.
 */
package com.calvotia.read.model.banner;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.BannerBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.net.BookApi;
import com.calvotia.read.net.HttpRequestManager;

import io.reactivex.Observable;

import java.util.List;

public class BannerModel extends BaseModel implements BannerContract.IBannerModel {

    public static BannerModel newInstance() {
        return new BannerModel();
    }

    @Override
    public void getBookshelfBanner(ResultCallback callback) {
        Observable<HttpResult<List<BannerBean>>> result = getApi().getBookshelfBanner();
        subscribe(result, callback);
    }

    private BookApi bookApi;

    /**
     * Builds the client through HttpRequestManager on first use and returns that same instance on
     * later calls.
     */
    private BookApi getApi() {
        if (bookApi == null) {
            bookApi = new HttpRequestManager().create(BookApi.class);
        }
        return bookApi;
    }
}
