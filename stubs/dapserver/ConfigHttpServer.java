/*
 * Part of the stand-in for the DAP server: its HTTP side, which serves the project configuration tree
 * (config/..., images/dapviewer/...) that PowerView reads from http://<server>/.
 * A static file server over a root folder, started by DAPServer.main on port 80.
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
    public void start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                File f = new File(root, ex.getRequestURI().getPath());
                if (f.isFile()) {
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
        server.start();
    }
}
