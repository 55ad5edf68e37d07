/*
 * Uploads image files through UploadImageModel in two forms. One form takes caller-built form
 * parameters; the other builds a single "type" parameter from a name. Both pass the same files and
 * type arrays to model.uploadImages and handle the reply the same way. A successful HttpResult
 * gives its UploadImageBean to the view's uploadImages, and any failure goes to onFail, only while
 * the view is attached.
 */
package com.calvotia.read.presenter.img;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UploadImageBean;
import com.calvotia.read.model.img.UploadImageContract;
import com.calvotia.read.model.img.UploadImageModel;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class UploadImagePresenter extends BasePresenter<UploadImageContract.IUploadImageView>
        implements UploadImageContract.IUploadImagePresenter {

    private final UploadImageModel model = new UploadImageModel();

    /**
     * files, type and params go to the model unchanged; this presenter checks none of them, and
     * keeps nothing from the upload.
     */
    public void uploadImages(File[] files, String[] type, Map<String, String> params) {
        model.uploadImages(files, type, params, new ResultCallback<HttpResult<UploadImageBean>>() {
            @Override
            public void onSuccess(HttpResult<UploadImageBean> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.uploadImages(result.getData());
                    else
                        mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.onFail(code, msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    /**
     * Wraps paramName in Collections.singletonMap("type", paramName), an immutable one-entry map;
     * for example, paramName "avatar" sends {type=avatar}. The map key "type" is separate from the
     * type array, which is still passed as its own argument.
     */
    public void uploadImages(String paramName, File[] files, String[] type) {
        model.uploadImages(files, type, Collections.singletonMap("type", paramName), new ResultCallback<HttpResult<UploadImageBean>>() {
            @Override
            public void onSuccess(HttpResult<UploadImageBean> result) {
                if (isAttachView()){
                    if (result.isSuccess())
                        mView.uploadImages(result.getData());
                    else
                        mView.onFail(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView())
                    mView.onFail(code, msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }
}
