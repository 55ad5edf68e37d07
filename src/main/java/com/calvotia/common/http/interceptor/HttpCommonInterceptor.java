/*
 * OkHttp interceptor that adds the common and signature headers through RequestHeaderHelper and
 * sends the request. It then reads the whole response body as text, logs it and syncs the server
 * clock from its iso_time field. Finally it hands back a response rebuilt from that text.
 */
package com.calvotia.common.http.interceptor;

import com.google.gson.Gson;
import com.calvotia.common.model.bean.ServiceTimeBean;
import app.util.DateUtils;
import app.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 公共请求参数拦截器
 */

public class HttpCommonInterceptor implements Interceptor {

    /**
     * Shared with RequestHeaderHelper, which writes x-version and x-signature into this map on
     * every request; the map may be null.
     */
    private Map<String, String> headMap;
    private static final String TAG = "okhttp";

    private Gson gson = new Gson();

    public HttpCommonInterceptor(Map<String, String> headMap) {
        this.headMap = headMap;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The current map is passed on each call, so a map set through setHeadMap applies to later
        // requests.
        Request.Builder builder = RequestHeaderHelper.getCommonHeaders(chain.request(), headMap);
        Request request = builder.build();
        Response response = chain.proceed(request);

        // 尝试拿到时间戳
        String responsetJson = "";
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                // 要拿到返回body中的json数据，不调用这个方法拿不到response，返回的response中的body为null
                responsetJson = body.string();

                LogUtils.i(TAG, ">>>>>>>>>>>>>>>> url: " + request.url() + "content: " + responsetJson);
                // 同步服务器时间，服务器格式：   iso_time":"2023-03-24T00:37:57+0800
                try {
                    // A body that does not parse as ServiceTimeBean is ignored by the empty catch,
                    // so the time sync is best effort.
                    ServiceTimeBean serviceTime = gson.fromJson(responsetJson, ServiceTimeBean.class);
                    if (serviceTime != null) {
                        DateUtils.syncServiceTime(serviceTime.getIso_time());
                    }
                } catch (Exception e) {
                }
            }
        }

        // 注意这里返回之前响应的数据没有了（被内部流关闭了...），否则会报错
        return response.newBuilder().body(ResponseBody.create(null, responsetJson)).build();
    }

}
