package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of NetworkModule's clients: kind 3 on the shared client, kind 4 on the JustWatch
 * client. Both hand the request on unchanged.
 */
public final class RequestInterceptor implements Interceptor {
    public final int kind;

    public RequestInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
