/*
 * Binds SimpleWebServer to ip on the fixed port 8000 with root as the served directory. The final
 * true is SimpleWebServer's quiet flag, which suppresses its request logging.
 */
package app.folder;

import fi.iki.elonen.SimpleWebServer;

import java.io.File;

/**
 * The cast screen's file server: the files under root at http://ip:8000/..., served by
 * NanoHTTPD's SimpleWebServer (MIME type by extension, byte ranges for seeking).
 */
public class MediaFileServer extends SimpleWebServer {

    public MediaFileServer(String ip, File root) {
        super(ip, 8000, root, true);
    }
}
