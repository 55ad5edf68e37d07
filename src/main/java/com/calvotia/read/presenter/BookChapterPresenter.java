/*
 * Presenter for a chapter reader. It loads chapter lists, unlock status and chapter contents from
 * BookChapterModel and passes the results to the attached view. Each request registers its
 * disposable with BasePresenter. Results reach the view only while it is attached. Chapter
 * contents come either from the local database cache for the logged-in user or from the network.
 * Network contents arrive as a string that is run through Base64Utils.decrypt and then parsed with
 * Gson.
 */
package com.calvotia.read.presenter;

import com.google.gson.Gson;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.utils.Base64Utils;

import io.reactivex.disposables.Disposable;

public class BookChapterPresenter extends BasePresenter<BookChapterContract.IBookChapterView>
    implements BookChapterContract.IBookChapterPresenter {

  private final BookChapterModel model;
  /**
   * One Gson instance is shared by all chapter-detail parses.
   */
  private Gson gson = new Gson();

  public BookChapterPresenter() {
    model = BookChapterModel.newInstance();
  }

  /**
   * A response with a failing status is sent to the view's onFail with its code and message, the
   * same as a transport failure.
   */
  public void getBookChapterList(String novelId, int chapterIndex, int page, int order) {
    model.getBookChapterList(novelId, chapterIndex, page, order, new ResultCallback<HttpResult<BaseRefreshBean<BookChapterListBean>>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<BaseRefreshBean<BookChapterListBean>> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            mView.getBookChapterList(t.getData());
          } else {
            mView.onFail(t.getCode(), t.getMessage());
          }
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }

  /**
   * getChars holds one flag per chapter and currIdx is 1-based. For currIdx 3 and chars "1101",
   * chars[2] is '0', so the cache is skipped and the network is used. An out-of-range index or an
   * empty array falls through to the cache lookup.
   */
  public void getBookChapterDetails(BookChapterModel.ChapterDetailsParams chaptersParams) {
    if (chaptersParams.getChars() != null && chaptersParams.getChars().length > 0) {
      int currIdx = chaptersParams.getCurrIdx() - 1;
      char[] chars = chaptersParams.getChars();
      if (currIdx >= 0 && currIdx < chaptersParams.getChars().length && chars[currIdx] == '0') {
        getChapterInfo(chaptersParams);
        return;
      }
    }

    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
    if (userInfoBean != null) {
      // The cache is keyed by user id, novel id and chapter id. With no user, the network is
      // always used.
      DBHelper.getInstance().queryChapterDetailsAsync(userInfoBean.getId(), chaptersParams.getNovelId(), chaptersParams.getChapterId(), infoBeans -> {
        //查询到了本地有缓存
        if (infoBeans != null && infoBeans.size() > 0 && mView != null) {
          // A cache hit clears the unlock flag and reports code 0 with the last argument true,
          // which marks the cached source.
          chaptersParams.setUnLock(false);
          mView.getBookChapterDetails((ChapterDetailsBean) infoBeans.get(0), 0, chaptersParams, true);
        } else {
          // No cached row, or a null view, falls back to the network request.
          getChapterInfo(chaptersParams);
        }
      });
    } else {
      getChapterInfo(chaptersParams);
    }
  }

  public void getBookChapterUnlockStatus(String novelId, int currIdx, int unLockCount) {
    model.getBookChapterUnlockStatus(novelId, currIdx, unLockCount, new ResultCallback<HttpResult<ChapterUnlockStatusBean>>() {
      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<ChapterUnlockStatusBean> t) {
        if (isAttachView()) {
          if (t.isSuccess()) {
            mView.getBookChapterUnlockStatus(t.getData());
          } else {
            mView.onFail(t.getCode(), t.getMessage());
          }
        }
      }

      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }

  private void getChapterInfo(final BookChapterModel.ChapterDetailsParams chaptersParams) {
    model.getBookChapterDetails(chaptersParams, new ResultCallback<HttpResult<String>>() {

      @Override public void onDisposable(Disposable disposable) {
        setDisposable(disposable);
      }

      @Override public void onSuccess(HttpResult<String> t) {
        if (isAttachView()) {
          int code = t.getCode();
          // On success the data is decrypted, parsed and handed over with false, which marks the
          // network source.
          if (t.isSuccess()) {  //请求网络加载成功
            String decryptData = Base64Utils.decrypt(t.getData());
            final ChapterDetailsBean bookDetailsBean = gson.fromJson(decryptData, ChapterDetailsBean.class);
            mView.getBookChapterDetails(bookDetailsBean, t.getCode(), chaptersParams, false);
          } else if(code == 4001 || code == 4002
            || code == 4003 || code == 4006
            || code == 4008 || code == 4009
            || code == 4010 || code == 4011
            || code == 4012 || code == 4013
            || code == 4014 || code == 4015){
            // These listed 4xxx codes are handled like success: the data is decrypted, parsed and
            // passed on with its code, so the view can act on it. Other codes, such as 4004, 4005
            // or 4007, go to onFail.
            String decryptData = Base64Utils.decrypt(t.getData());
            final ChapterDetailsBean bookDetailsBean = gson.fromJson(decryptData, ChapterDetailsBean.class);
            mView.getBookChapterDetails(bookDetailsBean, t.getCode(), chaptersParams, false);
          } else {
            mView.onFail(t.getCode(), t.getMessage());
          }
        }

      }

      // Transport-level failure reported by the callback.
      @Override public void onFail(int code, String message) {
        if (isAttachView()) {
          mView.onFail(code, message);
        }
      }
    });
  }
}
