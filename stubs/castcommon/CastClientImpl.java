// Stand-in for Google Cast's client (R8-renamed), a service client of the cast device controller:
// here the writing end of the plain socket to the receiver, one JSON message a line.
package castcommon;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

import remote.ServiceClient;

public class CastClientImpl extends ServiceClient {
    public Writer out;

    public synchronized void sendMessage(String namespace, String message) throws IOException {
        if (out == null) {
            throw new IOException("Not connected");
        }
        // Writes a JSON line to a socket rather than passing the message over the Play services
        // binder.
        out.write("{\"namespace\":" + JSONObject.quote(namespace) + ",\"data\":" + JSONObject.quote(message) + "}\n");
        out.flush();
    }
}
