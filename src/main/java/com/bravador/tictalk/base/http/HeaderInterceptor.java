/*
 * OkHttp interceptor that adds a Token header, read fresh from AccountUtil on every request, and a
 * Client header fixed in the constructor. An empty client string makes it pass requests through
 * unchanged.
 */
package com.bravador.tictalk.base.http;

import android.content.Context;

import com.bravador.tictalk.account.login.AccountUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

	private final String client;
	private Context context;
	private String token;

	public HeaderInterceptor(String client , Context context) {
		this.client = client;
		this.context = context;
		
	}
	
	private String getToken(){
		return AccountUtil.getInstance().getToken(context);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		try {
			Request request = chain.request();
			token = getToken();
			if (client.isEmpty()) {
				return chain.proceed(request);
			} else {
				// OkHttp rejects a null header value, so a missing token is sent as an empty Token
				// header instead of failing the request.
				if (token == null) {
					token = "";
				}
				Request newReq = request.newBuilder()
						.addHeader("Token", token)
						.addHeader("Client", client)
						.build();
				
				if (newReq != null) {
					return chain.proceed(newReq);
				}
			}
		} catch (SocketTimeoutException e) {
			// Timeouts are only logged here and then rethrown, so the caller's error path still
			// receives them.
			e.printStackTrace();
			throw e;
		}

		return chain.proceed(chain.request());
	}

}
