package collect;

import app.api.ApiConfig;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.net.BookApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/** Adds a book to the user's shelf (the other-version reader's bottom menu), and tells its view how it went. */
public class BookCollectPresenterImpl extends BasePresenter<BookCollectionContract.IBookCollectionView> {

    public void collect(Map<String, ?> params) {
        BookApi api = new ApiConfig().create(BookApi.class);
        BaseModel.subscribe(api.addBookShelves(BaseModel.toRequestBody(params)), new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (!isAttachView()) {
                    return;
                }
                if (result.isSuccess()) {
                    mView.onCollectionLoaded();
                } else {
                    mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()) {
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}
