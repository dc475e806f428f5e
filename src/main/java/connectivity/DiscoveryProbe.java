/*
 * Tests reachability by opening and closing a TCP socket within a timeout. It returns false rather
 * than throwing.
 */
package connectivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Opens and closes a TCP connection to see whether a host answers; only loopback hosts are tried. */
public final class DiscoveryProbe {
    public boolean reachable(String host, int port, long timeoutMs) {
        try {
            // A hostname may need a lookup here. An unknown host throws UnknownHostException,
            // which is an IOException, so it returns false.
            InetAddress address = InetAddress.getByName(host);
            if (!address.isLoopbackAddress()) {
                return false;
            }
            try (Socket socket = new Socket()) {
                // The timeout is cast to int milliseconds, and 2000 fits. Try-with-resources
                // closes the socket on both success and failure.
                socket.connect(new InetSocketAddress(address, port), (int) timeoutMs);
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }
}
