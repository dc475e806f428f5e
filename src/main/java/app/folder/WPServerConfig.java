package app.folder;

import fi.iki.elonen.SimpleWebServer;

import java.io.File;
import java.io.IOException;

/**
 * The cast screen's file server: the files under root at http://ip:8000/..., served by
 * NanoHTTPD's SimpleWebServer (MIME type by extension, byte ranges for seeking).
 */
public class WPServerConfig extends SimpleWebServer {

    public WPServerConfig(String ip, File root) {
        super(ip, 8000, root, true);
    }

    /** Starts serving on a background thread. */
    public void i() throws IOException {
        start();
    }
}
