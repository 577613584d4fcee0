/*
 * Holds the one Retrofit instance for the main JSON API and hands out proxies for its interfaces,
 * each created lazily. The instance is built on the first getInstance call, with a Gson converter
 * for a fixed date pattern, a scalars converter, RxJava call adapters and the OkHttp client from
 * HttpClient. Each get…Api method creates its proxy on first use and returns that same one
 * afterwards.
 */
package com.bravador.tictalk.base.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravador.tictalk.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.security.cert.CertificateException;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceRest{
	
    /**
     * Static proxy caches, null until the matching getter first runs.
     */
    private static StudentApi studentApi;
    private static ServiceApi serviceApi;
    private static MainApi mainApi;
    private static Retrofit retrofit;
    private static AliyunApi aliyunApi;
    private static ImApi imApi;
    
    private static Context mContext;

    // Singleton
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class on its first access, which happens inside
         * getInstance after mContext is set, so construction sees that context.
         */
        private final static ServiceRest instance = new ServiceRest();
    }

    /**
     * Reads mContext for HttpClient, so it depends on getInstance having stored a context first.
     */
    private ServiceRest() {
    	// The Z in the date pattern expects a numeric zone offset such as +0800.
    	Gson gson = new GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create();
        
        // Falls back to the fixed HTTPS host when the system property is absent.
        retrofit = new Retrofit.Builder()
        // -Dtictalk.api.base points the app at another backend, e.g. the stand-in stubs/server.
        .baseUrl(System.getProperty("tictalk.api.base", "https://api.service.example:10901"))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(HttpClient.getClient(mContext))
        .build();
    }

    /**
     * Overwrites mContext on every call, but only the context from the first call reaches the HTTP
     * client, because the singleton is built once.
     */
    public static ServiceRest getInstance(Context context) {
        mContext = context;
        return SingletonHolder.instance;
    }
    
    public StudentApi getStudentApi() {
            if (studentApi == null) {
                studentApi = retrofit.create(StudentApi.class);
            }
        return studentApi;
    }
    
    /**
     * Unlike the proxy from AliServiceRest, this AliyunApi proxy uses this instance's base URL and
     * its Gson converter.
     */
    public AliyunApi getAliyunApi() {
        if (aliyunApi == null) {
            aliyunApi = retrofit.create(AliyunApi.class);
        }
        return aliyunApi;
    }
    
    public ServiceApi getServiceApi() {
            if (serviceApi == null) {
                serviceApi = retrofit.create(ServiceApi.class);
            }
        return serviceApi;
    }
    
    public MainApi getMainApi() {
        if (mainApi == null) {
            mainApi = retrofit.create(MainApi.class);
        }
        return mainApi;
    }

    public ImApi getImApi() {
        if (imApi == null) {
            imApi = retrofit.create(ImApi.class);
        }
        return imApi;
    }


	private static SSLContext getSSLConfig(Context context)
			throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		CertificateFactory cf;
		try {
			cf = CertificateFactory.getInstance("X.509");
		} catch (java.security.cert.CertificateException e) {
			e.printStackTrace();
			cf = null;
		}

		Certificate ca;
		InputStream caInput = null;
		try {
			caInput = context.getResources().openRawResource(R.raw.api_tictalkin_com);
			ca = cf.generateCertificate(caInput);
		} catch (java.security.cert.CertificateException e) {
			ca = null;
			e.printStackTrace();
		} finally {
			if (caInput != null) {
				try {
					caInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String keyStoreType = KeyStore.getDefaultType();
		KeyStore keyStore = KeyStore.getInstance(keyStoreType);
		try {
			keyStore.load(null, null);
		} catch (java.security.cert.CertificateException e) {
			e.printStackTrace();
		}
		keyStore.setCertificateEntry("ca", ca);

		String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
		tmf.init(keyStore);

		SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, tmf.getTrustManagers(), null);

		return sc;
	}

}
