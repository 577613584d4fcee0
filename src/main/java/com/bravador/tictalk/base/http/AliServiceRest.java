/*
 * Builds Retrofit clients for the AliyunApi interface whose responses are parsed as XML, not JSON
 * as in ServiceRest. The constructor prepares one OkHttp client that logs full request and
 * response bodies. Each getAliyunApi call then wraps that shared client in a fresh Retrofit
 * instance for the given base URL.
 */
package com.bravador.tictalk.base.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class AliServiceRest {
	
    private AliyunApi aliyunApi;
    private Gson gson;
    private Retrofit retrofit;
    private OkHttpClient client;
    private Context mContext;

    public AliServiceRest(Context context) {
        this.mContext = context;
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		client = new OkHttpClient.Builder()
		.addInterceptor(loggingInterceptor)
		.build();
    }

    /**
     * Rebuilds Retrofit on every call, so the returned proxy targets the url passed here; each
     * call overwrites the retrofit and aliyunApi fields.
     */
    public AliyunApi getAliyunApi(String url) {
            retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client)
            .build();
        aliyunApi = retrofit.create(AliyunApi.class);
        return aliyunApi;
    }
    
}
