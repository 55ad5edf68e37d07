/*
 * Both methods rely on a platform TrustManagerFactory initialised with a null KeyStore, which
 * makes it use the default CA store. createSSLSocketFactory takes its trust manager from
 * getTrustManagerFactory. Every failure in either method surfaces as IllegalStateException.
 */
package com.calvotia.common.http.ssl;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the app's HTTP client: the platform's trust store (system CAs) and a TLS context over it;
 * the platform's sockets send the host name (SNI).
 */
public final class SniSSLSocketFactory {

    /**
     * Only static methods; no instances.
     */
    private SniSSLSocketFactory() {
    }

    public static X509TrustManager getTrustManagerFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CAs.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // The first X509TrustManager in the returned array is used.
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
            // This throw is inside the try, so the catch below wraps it again and the message ends
            // up as the cause.
            throw new IllegalStateException("no X509TrustManager");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            context.init(null, new TrustManager[]{getTrustManagerFactory()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
