/*
 * Part of the stand-in for the DAP server: its HTTP side, which serves the project configuration tree
 * (config/..., images/dapviewer/...) that PowerView reads from http://<server>/.
 * A static file server over a root folder (default src/main/webroot), port 80 by default.
 */
package dapserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ConfigHttpServer {
    HttpServer mServer;

    public void start(int port, final File root) throws IOException {
        final String rootPath = root.getCanonicalPath() + File.separator;
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                File f = new File(root, ex.getRequestURI().getPath());
                if (f.isFile() && f.getCanonicalPath().startsWith(rootPath)) {
                    byte[] data = Files.readAllBytes(f.toPath());
                    ex.sendResponseHeaders(200, data.length);
                    ex.getResponseBody().write(data);
                }
                else {
                    ex.sendResponseHeaders(404, -1);
                }
                ex.close();
            }
        });
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }
}
