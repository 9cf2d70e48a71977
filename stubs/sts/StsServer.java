// Stand-in for the STS credentials server that VidStsUtil asks: GET /sts?vid=... answers fresh random
// credentials for that vid as JSON, 400 without a vid. It listens on 127.0.0.1 only.
package sts;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StsServer {
    /** Starts the server on the port given (0 for any free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sts", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query == null || !query.startsWith("vid=")) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            byte[] body = String.format("{\"vid\":\"%s\",\"akId\":\"%s\",\"akSecret\":\"%s\",\"securityToken\":\"%s\"}",
                    URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8), random(), random(), random()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
