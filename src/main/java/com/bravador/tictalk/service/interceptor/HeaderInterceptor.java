/*
 * OkHttp interceptor that adds a Token header and a fixed Client header to each outgoing request.
 * The token is read from AccountUtil on every call. An empty client string lets requests through
 * unchanged, and socket timeouts are logged and rethrown.
 */
package com.bravador.tictalk.service.interceptor;

import android.content.Context;

import com.bravador.tictalk.application.AccountUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final String client;
    private String token;
    private Context context;

    public HeaderInterceptor(String client, Context context) {
        this.client = client;
        this.context = context;
    }

    /**
     * Looked up per request rather than once in the constructor, so a token change takes effect on
     * the next call.
     */
    private String getToken() {
        return AccountUtil.getInstance().getToken(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request origRequest = chain.request();
            token = getToken();
            // With no client name, neither header is added, not even the token.
            if (client.isEmpty())
                return chain.proceed(origRequest);

            // header() replaces any existing value of the same name instead of adding a second
            // entry.
            Request request = origRequest.newBuilder().header("Token", token).header("Client", client).build();
            if (request != null)
                return chain.proceed(request);

        } catch (SocketTimeoutException e) {
            // Rethrown after logging, so the caller still sees the timeout.
            e.printStackTrace();
            throw e;
        }
        // Reached only if no request was built above; the original request is sent without
        // the added headers.
        return chain.proceed(chain.request());
    }
}
