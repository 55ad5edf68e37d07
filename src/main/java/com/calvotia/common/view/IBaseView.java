package com.calvotia.common.view;

/**
 * 类功能描述：IView公共的方法建一个接口，(网络请求错误)
 */
public interface IBaseView {
    /**
     * 网络请求错误
     *
     * @param code 错误码
     * @param msg  错误提示
     */

    void onFail(int code, String msg);

    /** The app.presenter callbacks' name for a failed request's message; -1 is the code a reply without an HTTP status gets (BaseModel). */
    default void showError(String msg) {
        onFail(-1, msg);
    }
}
