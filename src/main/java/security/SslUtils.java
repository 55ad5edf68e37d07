/*
 * Both methods build their objects on every call. The socket factory is built on the trust manager
 * from getTrustManagerFactory, so the pair passed to a client checks certificates the same way.
 */
package security;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and the trust manager of the v2 client: the platform's own, checking
 * certificates against the system store.
 */
public class SslUtils {

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers means no client certificate; a null random lets the context choose
            // its default source.
            context.init(null, new TrustManager[]{getTrustManagerFactory()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Checked setup exceptions are wrapped as unchecked ones, so the client builder fails
            // at once.
            throw new IllegalStateException(e);
        }
    }

    public static X509TrustManager getTrustManagerFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default CA store.
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager.
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
