package com.calvotia.common.http.callback;

import io.reactivex.disposables.Disposable;

/**
 * @description: 定义请求回调接口
 */

public interface ResultCallback<M> {

    /**
     * 请求成功
     *
     * @param data 响应数据
     */
    void onSuccess(M data);

    /**
     * Receives a status code and message in place of onSuccess.
     */
    void onFail(int code, String msg);

    /**
     * 绑定声明周期
     *
     * @param d
     */
    void onDisposable(Disposable d);
}
