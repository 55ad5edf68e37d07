/*
 * Forwards each error reported through its two-string method to the send-data error callback,
 * tagged with the fixed code 1001.
 */
package cn.thinkingdata.analytics;

public final class ErrorCallbackAdapter implements j {
    public final TDAnalytics.TDSendDataErrorCallback callback;

    public ErrorCallbackAdapter(TDAnalytics.TDSendDataErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(String errorMessage, String errorDetail) {
        this.callback.onSDKErrorCallback(1001, errorMessage, errorDetail);
    }
}
