// Stand-in for a Google Cast receiver (a TV with Chromecast built in), run as a process of its own:
//   java -cp "$CP" castreceiver.CastReceiver "Living Room TV" [--refuse]
// It announces itself over mDNS (_googlecast._tcp.local., named and TXT fn = the friendly name) on
// 127.0.0.1, takes sessions on a TCP port there (one JSON message a line), fetches each media URL
// it is given and prints what it shows or plays with position, duration, volume and state. With
// --refuse it closes every session at once. Several can run side by side.
package castreceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CastReceiver {
    static final String CONNECTION = "urn:x-cast:com.google.cast.tp.connection";
    public final String name;
    public final boolean refuse;
    public final ServerSocket server;
    /** Everything printed, in order. */
    public final List<String> printed = new CopyOnWriteArrayList<>();
    JmDNS jmdns;
    String contentId = "";
    String contentType = "";
    String state = "IDLE";
    String idleReason = "";
    double duration;
    double position;
    double volume = 1.0;
    long clock = System.currentTimeMillis();

    public CastReceiver(String name, boolean refuse) throws IOException {
        this.name = name;
        this.refuse = refuse;
        // Binds a free port on the loopback address only, whereas a real Cast device listens on
        // its network address at the fixed port 8009.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        CastReceiver receiver = new CastReceiver(args.length > 0 ? args[0] : "Cast Receiver", Arrays.asList(args).contains("--refuse"));
        receiver.start();
        receiver.announce();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Takes sessions until close(). */
    public void start() {
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    Thread session = new Thread(() -> serve(socket), "cast-session");
                    session.setDaemon(true);
                    session.start();
                }
            } catch (IOException e) {
                print("stopped taking sessions");
            }
        }, "cast-receiver").start();
        print("listening on 127.0.0.1:" + port() + (refuse ? ", refusing sessions" : ""));
    }

    public void announce() throws IOException {
        jmdns = JmDNS.create(InetAddress.getLoopbackAddress(), "cast-receiver-" + port());
        Map<String, String> txt = new HashMap<>();
        txt.put("fn", name);
        txt.put("md", "Chromecast");
        // The instance name is the friendly name too (without dots), for a browser that misses the TXT.
        String instance = name.replace('.', ' ');
        jmdns.registerService(ServiceInfo.create("_googlecast._tcp.local.", instance, port(), 0, 0, txt));
        print("announced over mDNS as " + instance);
    }

    public void close() throws IOException {
        if (jmdns != null) {
            jmdns.close();
        }
        server.close();
    }

    void print(String line) {
        printed.add(line);
        System.out.println("[" + name + "] " + line);
    }

    void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            // Reads plain JSON, one message per line, whereas a real Cast device frames each
            // message as a length-prefixed protobuf over TLS.
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject message = new JSONObject(line);
                String namespace = message.getString("namespace");
                JSONObject data = new JSONObject(message.getString("data"));
                if (!"CONNECT".equals(data.optString("type"))) {
                    send(out, namespace, handle(data));
                } else if (refuse) {
                    print("refused a session");
                    return;
                } else {
                    print("session opened");
                    send(out, CONNECTION, new JSONObject().put("type", "CONNECTED"));
                }
            }
            print("session closed");
        } catch (IOException | JSONException e) {
            print("session ended: " + e);
        }
    }

    static void send(Writer out, String namespace, JSONObject data) throws IOException, JSONException {
        out.write(new JSONObject().put("namespace", namespace).put("data", data.toString()) + "\n");
        out.flush();
    }

    /** Runs one media request and answers with the media status. */
    synchronized JSONObject handle(JSONObject request) throws JSONException {
        tick();
        String type = request.optString("type");
        switch (type) {
            case "LOAD":
                JSONObject media = request.getJSONObject("media");
                contentId = media.getString("contentId");
                contentType = media.optString("contentType");
                byte[] bytes = fetch(contentId);
                clock = System.currentTimeMillis(); // it plays from when it is fetched
                boolean image = contentType.startsWith("image");
                // A real receiver reads the duration from the stream itself. Here a negative
                // length from MediaLength falls back to an estimate from the file size: for
                // example, 250,000 bytes of video give 2 s. Images and files that were not fetched
                // get 0.
                long length = image || bytes == null ? 0 : firetv.MediaLength.of(bytes);
                // A file of another format plays for its size at 1 Mbit/s (video) or 128 kbit/s (audio).
                duration = length >= 0 ? length / 1000.0 : bytes.length / (contentType.startsWith("audio") ? 16000.0 : 125000.0);
                position = Math.min(request.optDouble("currentTime", 0), duration);
                state = image || request.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED";
                idleReason = "";
                print((image ? "shows image " : "plays " + contentType + " ") + contentId);
                break;
            case "PLAY":
                state = contentId.isEmpty() ? "IDLE" : "PLAYING";
                break;
            case "PAUSE":
                state = contentId.isEmpty() ? "IDLE" : "PAUSED";
                break;
            case "STOP":
                print("stops " + contentId);
                state = "IDLE";
                idleReason = "CANCELLED";
                contentId = "";
                position = 0;
                duration = 0;
                break;
            case "SEEK":
                double to = request.has("relativeTime") ? position + request.getDouble("relativeTime") : request.optDouble("currentTime", 0);
                position = Math.max(0, Math.min(to, duration));
                break;
            case "SET_VOLUME":
                volume = request.getDouble("level");
                break;
            case "GET_STATUS":
                return status(request);
            default:
                return new JSONObject().put("type", "INVALID_REQUEST").put("requestId", request.optLong("requestId"));
        }
        print(state + " " + contentId + " at " + time(position) + " of " + time(duration) + ", volume " + Math.round(volume * 100) + "%");
        return status(request);
    }

    JSONObject status(JSONObject request) throws JSONException {
        // All fields sit flat in one object, whereas a real MEDIA_STATUS message carries a status
        // array whose entries hold the player state and a mediaSessionId.
        return new JSONObject().put("type", "MEDIA_STATUS").put("requestId", request.optLong("requestId"))
                .put("playerState", state).put("idleReason", idleReason).put("contentId", contentId)
                .put("currentTime", position).put("duration", duration).put("volume", volume);
    }

    /** The playback clock: while playing, the position moves with the wall clock up to the end. */
    void tick() {
        long now = System.currentTimeMillis();
        if ("PLAYING".equals(state) && duration > 0) {
            position += (now - clock) / 1000.0;
            if (position >= duration) {
                position = duration;
                state = "IDLE";
                idleReason = "FINISHED";
                print("finished " + contentId);
            }
        }
        clock = now;
    }

    static String time(double seconds) {
        return String.format("%d:%02d", (long) seconds / 60, (long) seconds % 60);
    }

    /** Fetches url if it is on this machine; returns its bytes, or null. */
    byte[] fetch(String url) {
        try {
            URL u = new URL(url);
            // Only loopback URLs are fetched, whereas a real receiver loads media from any address
            // it can reach.
            if (!"127.0.0.1".equals(u.getHost()) && !"localhost".equals(u.getHost())) {
                print("not fetched (only 127.0.0.1 is reached from here): " + url);
                return null;
            }
            try (InputStream in = u.openStream()) {
                byte[] bytes = in.readAllBytes();
                print("fetched " + bytes.length + " bytes from " + url);
                return bytes;
            }
        } catch (IOException e) {
            print("could not fetch " + url + ": " + e);
            return null;
        }
    }
}
