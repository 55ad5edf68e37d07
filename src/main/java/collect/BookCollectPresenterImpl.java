package collect;

import app.book.BookCollectionAddCallback;
import app.book.BookCollectionPresenter;

import com.calvotia.common.model.BaseModel;

import java.util.HashMap;

/** The other-version reader's bottom menu adds its book to the shelf through the current shelf presenter. */
public class BookCollectPresenterImpl extends BookCollectionPresenter {

    public void collect(HashMap params) {
        BaseModel.subscribe(model.getBookApi().addToBookshelf(BaseModel.toRequestBody(params)), new BookCollectionAddCallback(this, params));
    }
}
