/*
 * Wraps an SSLContext socket factory built around a caller-given trust manager and enables TLSv1,
 * TLSv1.1 and TLSv1.2 on each socket it creates. Every createSocket overload asks the delegate for
 * a socket and passes it through enableProtocols; cipher suite queries go straight to the
 * delegate. The nested ValidityCheckTrustManager hands server chains to the platform's default
 * trust manager and only checks dates on client chains.
 */
package com.vallaren.cloud.utils.http;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import log.Logger2;

/**
 * Android兼容TLSv1.1、TLSv1.2
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    /**
     * Applied with setEnabledProtocols to each socket, which replaces the enabled set instead of
     * adding to it.
     */
    private final String[] protocols;

    public TlsSocketFactory(@NonNull X509TrustManager trustManager)
            throws Exception {

        SSLContext context = SSLContext.getInstance("SSL");
        // A null key manager array lets the context use the provider's default key managers; the
        // given trust manager decides which servers are accepted.
        context.init(null, new TrustManager[]{trustManager}, new SecureRandom());

        delegate = context.getSocketFactory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 及以上不启用 SSLv3
            protocols = new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"};
        } else {
            protocols = new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"};
        }
    }

    private Socket enableProtocols(Socket socket) {
        // Sockets that are not SSLSocket are returned unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an existing socket s; autoClose decides whether closing
        // the TLS socket also closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {

        return enableProtocols(delegate.createSocket(address, port,
                localAddress, localPort));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    static class ValidityCheckTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each certificate's validity dates are checked; a failure is logged and the loop
            // moves on, so an expired or not-yet-valid certificate does not make the method throw.
            for (X509Certificate certificate : chain) {
                try {
                    certificate.checkValidity();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }

        /**
         * The platform default trust manager validates the chain; any CertificateException it
         * throws reaches the handshake.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // 服务端证书链交给系统默认的信任管理器校验
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * Looked up afresh on each call: a null KeyStore makes the factory use the system's
         * default trust store, and the first X509TrustManager found is returned. Setup errors are
         * rethrown as CertificateException so callers see one exception type.
         */
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuer list is offered to peers.
            return new X509Certificate[0];
        }
    }
}
