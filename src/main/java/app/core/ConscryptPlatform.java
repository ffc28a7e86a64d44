/*
 * Adapts TLS sockets to Conscrypt. Support depends only on the ConscryptAvailability flag, and
 * each socket method first checks that the socket is a Conscrypt socket. For such a socket it
 * either reads the negotiated application protocol or turns on session tickets and sets the
 * protocols that ProtocolList.filter keeps. Other sockets get null or are left untouched, though a
 * null protocol list is still rejected first.
 */
package app.core;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements TlsPlatform {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final boolean isSupported() {
        boolean supported = ConscryptAvailability.supported;
        return ConscryptAvailability.supported;
    }

    @Override
    public final boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        if (!isConscrypt(socket)) {
            return null;
        }
        return Conscrypt.getApplicationProtocol(socket);
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        if (!isConscrypt(socket)) {
            return;
        }
        Conscrypt.setUseSessionTickets(socket, true);
        Platform platform = Platform.INSTANCE;
        String[] protocolNames = (String[]) ProtocolList.filter(protocols).toArray(new String[0]);
        Conscrypt.setApplicationProtocols(socket, protocolNames);
    }
}
