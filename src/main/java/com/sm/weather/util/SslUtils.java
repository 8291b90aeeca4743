/*
 * Supplies an SSL socket factory and a hostname verifier for HTTPS clients. The factory's context
 * is initialised with the platform's default trust managers, and the verifier defers to the
 * default HttpsURLConnection verifier.
 */
package com.sm.weather.util;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {

	public static SSLSocketFactory getSslSocketFactory(){
		try{
			SSLContext sslContext=SSLContext.getInstance("SSL");
			sslContext.init(null,createTrustManagers(),new SecureRandom());
			return sslContext.getSocketFactory();
		}catch(Exception e){
			// Any failure building the context surfaces as an unchecked exception rather than as a
			// null factory.
			throw new RuntimeException(e);
		}
	}

	public static HostnameVerifier getHostnameVerifier() {
		return new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				// The default verifier is looked up on every check, so a later change to it is
				// picked up.
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
			}
		};
	}

	// Trust managers backed by the system's trusted certificates
	private static TrustManager[] createTrustManagers() throws Exception {
		TrustManagerFactory factory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		return factory.getTrustManagers();
	}

}
