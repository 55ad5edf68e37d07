/*
 * OkHttp interceptor that retries a request once, with a new authorization value, when the server
 * answers 401 to a request that carried the stored token. It sends the request, checks the code,
 * and compares the request's "authorization" header with the stored "type token" string. Under a
 * lock held by this interceptor, it either keeps the stored value or fetches a new one through
 * RefreshTokenModel. If the value changed, it writes it into HttpManager's common header map and
 * sends the request again.
 */
package com.calvotia.read.net.interceptor;

import android.text.TextUtils;

import com.calvotia.common.http.HttpManager;
import app.util.LogUtils;
import com.calvotia.read.model.RefreshTokenModel;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.TokenInfoBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
  private static final String TAG = "TokenInterceptor";
  /**
   * Lock for the check-and-refresh step, so concurrent 401s on this interceptor refresh one at a
   * time.
   */
  private final Object object = new Object();

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    LogUtils.d(TAG, "response.code=" + response.code());
    if (isTokenExpired(response)) {
      TokenInfoBean tokenInfo = TokenInfoManager.getInstance().getTokenInfo();
      // A 401 leads to a refresh only when the request was sent with the stored token, e.g.
      // "Bearer abc" matching token_type "Bearer" and access_token "abc".
      if (tokenInfo != null && (tokenInfo.getToken_type() + " " + tokenInfo.getAccess_token()).equals(
        request.header("authorization"))) {
        synchronized (object) {
          String newAuth;
          // When the token is not overdue, newAuth equals the request's own header, so the check
          // below fails and the 401 response is returned unchanged.
          if (!TokenInfoManager.getInstance().isTokenOverdue()) {
            newAuth = tokenInfo.getToken_type() + " " + tokenInfo.getAccess_token();
          } else {
            newAuth = getNewToken();
          }
          // An empty or null refresh result gives up and returns the original 401.
          if (TextUtils.isEmpty(newAuth)) {
            return response;
          }
          if (!newAuth.equals(request.header("authorization"))) {
            // The first response is closed before the chain is called a second time.
            response.close();
            Request newRequest = chain.request().newBuilder().header("authorization", newAuth).build();
            // Updating the shared header map lets later requests carry the new token too.
            if (HttpManager.getInstance().getHttpCommonInterceptor() != null && HttpManager.getInstance()
              .getHttpCommonInterceptor()
              .getHeadMap() != null) {
              HttpManager.getInstance()
                .getHttpCommonInterceptor()
                .getHeadMap()
                .put("Authorization", newAuth);
            }
            return chain.proceed(newRequest);
          }
          return response;
        }
      }
    }
    return response;
  }

  private boolean isTokenExpired(Response response) {
    return response.code() == 401;
  }

  private boolean isReLogin(Response response) {
    return response.code() == 4005;
  }

  /**
   * Runs synchronously while the lock is held, so other 401s wait for it.
   */
  private String getNewToken() {
    return RefreshTokenModel.newInstance().getNewToken();
  }
}
