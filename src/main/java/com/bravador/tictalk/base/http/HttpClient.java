/*
 * Assembles the OkHttp client used by ServiceRest: body-level logging, the Token/Client header
 * interceptor, 15-second connect, read and write timeouts, and TLS that trusts only the
 * certificate bundled as a raw resource. getSSLConfig builds the SSLContext and stores its trust
 * manager in a static field, which getClient reads right after, so the two must run in that order.
 * If any setup step throws, the exception is printed and getClient returns null.
 */
package com.bravador.tictalk.base.http;

import android.content.Context;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {

	private OkHttpClient client = null;

	private HttpClient instance;

	/** The trust manager of the last getSSLConfig, handed to OkHttp with its socket factory. */
	private static X509TrustManager trustManager;

	public static OkHttpClient getClient(Context context) {
		// A new HttpClient is made per call, so its client field is null here and every call
		// builds a separate OkHttpClient.
		HttpClient instance = new HttpClient();
		Context c1 = context.getApplicationContext();
		if (instance.client == null) {
			try {
				// Application interceptors run in the order added, so the logger sees each request
				// before the Token and Client headers are added. Java evaluates arguments left to
				// right, so getSSLConfig runs and assigns trustManager before that field is read
				// for sslSocketFactory.
				instance.client = new OkHttpClient.Builder()
				.addInterceptor(instance.getLogginInterceptor())
				.addInterceptor(new HeaderInterceptor(Constants.CLIENT_VERSION , c1))
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(15, TimeUnit.SECONDS)
				.sslSocketFactory(getSSLConfig(c1).getSocketFactory(), trustManager)
				.build();
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (KeyManagementException e) {
				e.printStackTrace();
			}
		}

		return instance.client;
	}

	private HttpLoggingInterceptor getLogginInterceptor() {
		HttpLoggingInterceptor logginInterceptor =  new HttpLoggingInterceptor();
		logginInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		return logginInterceptor;
	}

    /**
     * Loads the bundled certificate into an empty in-memory key store under the alias "ca" and
     * builds a TLS context whose trust managers accept only chains that end at that certificate.
     */
    private static SSLContext getSSLConfig(Context context)
            throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        Certificate ca;
        InputStream caInput = null;
        try {
            caInput = context.getResources().openRawResource(R.raw.tictalkin_com);
            ca = cf.generateCertificate(caInput);
        } catch (CertificateException e) {
        	ca = null;
            e.printStackTrace();
        } finally {
        	if (caInput != null) {
        		caInput.close();
            }
        }

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null arguments creates an empty store; a KeyStore must be loaded before
        // entries can be set on it.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, tmf.getTrustManagers(), null);
        trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

        return sc;
    }

}
