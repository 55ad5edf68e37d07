package interceptor;

import app.api.ApiConfig;
import app.network.RequestSigner;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Gives every v2 request the app's common headers (token, device, language) and its signature,
 * built afresh per request so a refreshed token goes out at once.
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(RequestSigner.signRequest(chain.request(), ApiConfig.buildHeaders()).build());
    }
}
