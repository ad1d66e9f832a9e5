// Stand-in for the plug-in author's update server: answers every GET with the latest version as text.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * A small HTTP server bound to 127.0.0.1. Point config.yml's update-url at
 * http://127.0.0.1:&lt;port&gt;/ to use it.
 */
public class UpdateServer {

    /**
     * Usage: UpdateServer &lt;port&gt; &lt;latest version&gt;. Runs until the process ends.
     */
    public static void main(String[] args) throws IOException {
        if(args.length != 2) {
            System.err.println("Usage: UpdateServer <port> <latest version>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Update server answering " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts answering on the port (0 = any free port); the returned server gives the port through
     * getAddress().getPort() and ends with stop(0).
     */
    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        byte[] body = version.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            if(!exchange.getRequestMethod().equals("GET")) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try(OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
