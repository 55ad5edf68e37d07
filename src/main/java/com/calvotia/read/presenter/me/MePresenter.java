/*
 * Backs a profile screen with two independent tasks. getRecommendNovel asks MeModel for a list of
 * NovelBean and reports the list, or the failure, to the view. uploadLog runs a chain of steps.
 * LogModel first supplies upload URLs, and the first URL is taken. LogUtils then compresses the
 * logs into a file, and LogModel uploads that file to the URL. Finally, the view's getLogUrl
 * receives the URL without its query string, or an empty string if a step fails.
 */
package com.calvotia.read.presenter.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import app.util.LogUtils;
import com.calvotia.read.model.LogModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.NovelBean;
import com.calvotia.read.model.entity.UploadLogBean;
import com.calvotia.read.model.me.MeContract;
import com.calvotia.read.model.me.MeModel;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public class MePresenter extends BasePresenter<MeContract.IMeView>
        implements MeContract.IMePresenter {

    private final MeModel model;
    private final LogModel logModel;

    /**
     * Both models are obtained once here, MeModel through newInstance and LogModel through
     * getInstance, and are used by every call on this presenter.
     */
    public MePresenter() {
        this.model = MeModel.newInstance();
        this.logModel = LogModel.getInstance();
    }

    @Override
    public void getRecommendNovel() {
        model.getRecommendNovel(new ResultCallback<HttpResult<List<NovelBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NovelBean>> result) {
                // As in the other request methods, the view hears from this request only while
                // isAttachView() is true.
                if (isAttachView()) {
                    if (result.isSuccess()) {
                        mView.getRecommendNovel(result.getData());
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAttachView()) {
                    mView.onFail(code, msg);
                }
            }

            @Override
            public void onDisposable(Disposable disposable) {
                setDisposable(disposable);
            }
        });
    }

    @Override
    public void uploadLog() {
        LogUtils.d("开始上传日志操作");
        // Each step starts only inside the previous step's callback, so the order is fixed: fetch
        // URLs, compress, upload, report.
        logModel.getUploadUrls(new ResultCallback<HttpResult<UploadLogBean>>() {
            @Override
            public void onSuccess(HttpResult<UploadLogBean> result) {
                final UploadLogBean uploadLogBean = result.getData();
                // All three checks must pass before get(0): the data may be null, and the URL list
                // may be null or empty. Any of these cases falls to the else branch and reports
                // "". Only the first URL is used, even if more are returned.
                if (uploadLogBean != null && uploadLogBean.getUrls() != null && !uploadLogBean.getUrls().isEmpty()) {
                    final String url = uploadLogBean.getUrls().get(0);
                    // the signed query part of the upload address is kept out of the log
                    LogUtils.d("获取上传日志s3地址成功" + (url != null ? url.split("\\?")[0] : null));
                    LogUtils.compressLogs(new LogUtils.OnCompressListener() {
                        @Override
                        public void onCompressComplete(File file) {
                            // A null file from compression skips the upload and reports "" to the
                            // view.
                            if (file != null) {
                                LogUtils.d("压缩日志文件成功, 开始上传.");
                                logModel.uploadLog(url, file, new ResultCallback<retrofit2.Response<Void>>() {
                                    @Override
                                    public void onSuccess(retrofit2.Response<Void> result) {
                                        LogUtils.d("日志文件上传成功.");
                                        try {
                                            // Strips the query: for example, "a/b.zip?x=1" gives
                                            // "a/b.zip". If the split throws, for instance on a
                                            // null url, the catch reports the full url instead.
                                            String key = url.split("\\?")[0];
                                            mView.getLogUrl(key);
                                        } catch (Exception ignore) {
                                            mView.getLogUrl(url);
                                        }
                                        // clearUpload is called only on this success path; neither
                                        // failure branch calls it.
                                        LogUtils.clearUpload();

                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        // An upload failure reports "" to the view, the same value
                                        // as every other failure in the chain. The view cannot
                                        // tell which step failed; the code and message go only to
                                        // the log.
                                        mView.getLogUrl("");
                                        LogUtils.d("日志文件上传失败: " + code + ", " + msg);
                                    }

                                    @Override
                                    public void onDisposable(Disposable disposable) {
                                        setDisposable(disposable);
                                    }
                                });
                            } else {
                                mView.getLogUrl("");
                                LogUtils.d("压缩日志文件失败.");
                            }
                        }
                    });
                } else {
                    mView.getLogUrl("");
                    LogUtils.d("获取上传日志s3地址失败: " + result.getCode() + ", " + result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A transport failure while fetching the URLs ends the chain before compression,
                // with the same empty-string signal.
                mView.getLogUrl("");
                LogUtils.d("获取上传日志s3地址失败: " + code + ", " + msg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                // Both the URL request and the later upload hand their Disposable to the base
                // presenter through setDisposable.
                setDisposable(disposable);
            }
        });
    }
}
