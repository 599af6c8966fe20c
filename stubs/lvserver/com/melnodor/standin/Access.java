// Server stand-in for the LiveView client: who may reach it and how: Basic authentication (--user
// name:password, a 401 challenge first) and the same service over TLS (--https-port with --keystore and
// --storepass, a keystore made with the JDK's keytool).
package com.melnodor.standin;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

final class Access {
    private Access() {
    }

    /** Asks every request of the context for the --user credentials, if any. */
    static void guard(HttpContext c, String user) {
        if (user != null) {
            c.setAuthenticator(new BasicAuthenticator("LiveView") {
                @Override
                public boolean checkCredentials(String name, String password) {
                    return user.equals(name + ":" + password);
                }
            });
        }
    }

    /** An HTTPS server on --https-port with the key of --keystore (any type the JDK reads). */
    static HttpsServer https(StandInServer s) throws Exception {
        char[] pass = s.option("storepass", "").toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(s.option("keystore", "")), pass), pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer h = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(s.option("https-port", "10443"))), 50);
        h.setHttpsConfigurator(new HttpsConfigurator(tls));
        return h;
    }
}
