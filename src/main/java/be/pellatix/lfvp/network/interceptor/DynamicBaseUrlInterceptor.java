/*
 * OkHttp interceptor that forwards each request to the rest of the chain without touching its URL,
 * headers or body.
 */
package be.pellatix.lfvp.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class DynamicBaseUrlInterceptor implements Interceptor {
    // Passes the request on unchanged.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast requires OkHttp's own chain implementation; any other Chain type raises
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        return realChain.proceed(realChain.request());
    }
}
