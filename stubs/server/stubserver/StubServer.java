// Stand-in for the app's outside servers (remote ads config, elevation, weather): a small HTTP server
// on this machine. Start it with:  java stubs/server/stubserver/StubServer.java [port]   (default 8765)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** JSON documents by path: PUT /docs/NAME stores the body, GET /docs/NAME returns it. */
    static final Map<String, byte[]> documents = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/docs/", StubServer::handleDocument);
        server.start();
        return server;
    }

    static void handleDocument(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod())) {
            documents.put(path, exchange.getRequestBody().readAllBytes());
            send(exchange, 204, null);
        } else if (documents.containsKey(path)) {
            send(exchange, 200, documents.get(path));
        } else {
            send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in servers on http://localhost:" + port + "/");
    }
}
