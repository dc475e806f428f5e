// The ad-settings web server on this machine: serves the ad-settings JSON file it is given at
// /ads.json (what R.string.app_adurl points at) and the files beside it, on 127.0.0.1.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdSettingsServer {
    public static HttpServer start(File settings, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = path.equals("/ads.json") ? settings : new File(settings.getParentFile(), new File(path).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the settings file, then the port (8091 by default). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        start(new File(args[0]), port);
        System.out.println("Ad-settings server on 127.0.0.1:" + port + " serving " + args[0]);
    }
}
