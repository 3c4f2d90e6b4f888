// Stand-in for the countdown-data server (NetUtils.BASE_URL): keeps the countdown rows posted to
// /api/CountDown/AddHourlyWork (one object) and /BatchAddHourlyWork (an array) and answers {"code":200,"data":n}.
package countdowndata;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CountdownDataServer {
    private final HttpServer server;
    private final List<String> rows = new ArrayList<>();

    public CountdownDataServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/CountDown/AddHourlyWork", exchange -> store(exchange, false));
        server.createContext("/api/CountDown/BatchAddHourlyWork", exchange -> store(exchange, true));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<String> rows() {
        return new ArrayList<>(rows);
    }

    public void stop() {
        server.stop(0);
    }

    private void store(HttpExchange exchange, boolean batch) throws IOException {
        String answer;
        try {
            JsonElement json = JsonParser.parseString(read(exchange.getRequestBody()));
            if (!"POST".equals(exchange.getRequestMethod()) || json.isJsonArray() != batch) {
                answer = "{\"code\":400,\"data\":null}";
            } else {
                int count = 0;
                synchronized (this) {
                    for (JsonElement row : batch ? json.getAsJsonArray() : singleton(json)) {
                        rows.add(row.toString());
                        count++;
                    }
                }
                answer = "{\"code\":200,\"data\":" + count + "}";
            }
        } catch (RuntimeException e) {
            answer = "{\"code\":400,\"data\":null}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<JsonElement> singleton(JsonElement json) {
        List<JsonElement> list = new ArrayList<>();
        list.add(json);
        return list;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
