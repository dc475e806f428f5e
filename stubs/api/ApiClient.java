// Stand-in for Play services' GoogleApiClient with the Cast API added: its connection is a plain
// TCP socket to the receiver on 127.0.0.1, one JSON message a line ({"namespace", "data"}). The
// connect runs through app/api's ApiHandler, calls are tracked by its PendingResultTracker, and
// what the receiver sends is handed on on the main thread.
package api;

import android.os.Looper;
import android.util.Log;

import app.api.ApiClientImpl;
import app.api.ApiHandler;
import app.api.PendingResultTracker;

import calls.BaseApiCall;

import castcommon.CastClientImpl;

import connection.ConnectionFailedListener;
import connection.ConnectionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import results.ConnectionFailure;

public class ApiClient extends ApiClientImpl {
    public static final String CONNECTION = "urn:x-cast:com.google.cast.tp.connection";
    public final int port;
    public final ConnectionListener callbacks;
    public final ConnectionFailedListener failedListener;
    public final Consumer<String> receiver;
    public final CastClientImpl connection = new CastClientImpl();
    public final PendingResultTracker tracker = new PendingResultTracker();
    public final ApiHandler handler = new ApiHandler(this, Looper.getMainLooper(), 0);
    public final ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cast-calls");
        thread.setDaemon(true);
        return thread;
    });
    public Socket socket;
    public boolean connected;

    /** receiver takes the messages of every namespace but the connection's. */
    public ApiClient(int port, ConnectionListener callbacks, ConnectionFailedListener failedListener, Consumer<String> receiver) {
        this.port = port;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.receiver = receiver;
    }

    public void connect() {
        handler.sendEmptyMessage(1);
    }

    /** Whether a connect is still to be made. */
    @Override
    public boolean o() {
        return socket == null;
    }

    /** Opens the socket and reads it on a thread of its own. */
    @Override
    public void q() {
        socket = new Socket();
        Thread reader = new Thread(this::read, "cast-client-" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public void disconnect() {
        try {
            // Before connect, socket is null and the NullPointerException is only logged; after
            // it, closing ends read, which reports onConnectionSuspended or onConnectionFailed,
            // whereas GoogleApiClient.disconnect calls neither.
            socket.close();
        } catch (IOException | RuntimeException e) {
            Log.w("ApiClient", "close: " + e);
        }
    }

    public BaseApiCall execute(BaseApiCall call) {
        tracker.pendingResults.add(call);
        calls.execute(() -> call.run(connection));
        return call;
    }

    void read() {
        try (Socket s = socket) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 5000);
            connection.out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            connection.sendMessage(CONNECTION, "{\"type\":\"CONNECT\"}");
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject message = new JSONObject(line);
                String namespace = message.getString("namespace");
                String data = message.getString("data");
                handler.post(() -> received(namespace, data));
            }
        } catch (IOException | JSONException e) {
            Log.w("ApiClient", "cast connection on port " + port + ": " + e);
        }
        handler.post(this::closed);
    }

    void received(String namespace, String data) {
        if (!CONNECTION.equals(namespace)) {
            receiver.accept(data);
        } else if (data.contains("\"CONNECTED\"")) {
            connected = true;
            callbacks.onConnected(null);
        }
    }

    void closed() {
        tracker.clearCompleted();
        if (connected) {
            connected = false;
            callbacks.onConnectionSuspended(1);
        } else {
            failedListener.onConnectionFailed(new ConnectionFailure(7));
        }
    }
}
