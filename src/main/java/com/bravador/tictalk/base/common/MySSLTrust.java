/*
 * Builds an OkHttpClient whose TLS connections trust only the certificates in a BKS keystore
 * bundled as a raw resource. The keystore is loaded, handed to a default-algorithm
 * TrustManagerFactory, and its trust managers initialise a TLS SSLContext whose socket factory is
 * installed on the client. Any caught exception is printed and the client is still returned, just
 * without the custom socket factory, because installing the factory is the last step in the try
 * block.
 */
package com.bravador.tictalk.base.common;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.bravador.tictalk.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class MySSLTrust {

    public static OkHttpClient trustcert(Context context){
        KeyStore keyStore = null;
        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            keyStore = KeyStore.getInstance("BKS");
            InputStream is = context.getResources().openRawResource(R.raw.api_tictalkin_com);
            try {
                // A CertificateException here is caught locally, so execution still goes on to
                // build the trust manager from this keystore.
                keyStore.load(is, "secret".toCharArray());
            } catch (CertificateException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the resource stream whether or not the load
                // succeeded.
                is.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source select the defaults, so only server trust
            // is customised and no client certificate is offered.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return okHttpClient;
    }
}
