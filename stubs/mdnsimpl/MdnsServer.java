// JmDNS's JmDNSImpl under the name the runtime uses: everything is the library's (javax.jmdns 3.4.1).
package mdnsimpl;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.impl.JmDNSImpl;

public class MdnsServer extends JmDNSImpl {
    public MdnsServer(InetAddress address, String name) throws IOException {
        super(address, name);
    }
}
