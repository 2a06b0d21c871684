// The IM relay of the backend stand-in: names the user of an imtoken, keeps each message (chat, call signal, notice) for its target until that user's client fetches it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * POST /im/connect {"token"} -> {"code":0,"userId"} ({"code":1} for an unknown token);
 * POST /im/send {"from","to","objectName","content" (JSON text or object),"type" (conversation type, default "private")}
 * -> {"code":0,"id","sentTime"};
 * POST or GET /im/fetch?userId=... -> {"code":0,"list":[{"id","from","to","objectName","content","type","sentTime"}]},
 * handing each message out once.
 */
public class ImRelay {
    private final Function<String, String> userIdByImToken;
    private final Map<String, List<Map<String, Object>>> inbox = new HashMap<>();
    private final Gson gson = new Gson();
    private long nextId = 1;

    public ImRelay(Function<String, String> userIdByImToken) {
        this.userIdByImToken = userIdByImToken;
    }

    public void register(HttpServer server) {
        server.createContext("/im/connect", exchange -> {
            String userId = userIdByImToken.apply(string(body(exchange).get("token")));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", userId == null ? 1 : 0);
            answer.put("userId", userId);
            reply(exchange, answer);
        });
        server.createContext("/im/send", exchange -> {
            JsonObject body = body(exchange);
            JsonElement content = body.get("content");
            String type = string(body.get("type"));
            Map<String, Object> stored = send(string(body.get("from")), string(body.get("to")), string(body.get("objectName")),
                    content == null ? "{}" : content.isJsonPrimitive() ? content.getAsString() : content.toString(),
                    type == null ? "private" : type);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("id", stored.get("id"));
            answer.put("sentTime", stored.get("sentTime"));
            reply(exchange, answer);
        });
        server.createContext("/im/fetch", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String userId = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("userId=")) {
                    userId = URLDecoder.decode(pair.substring(7), "UTF-8");
                }
            }
            List<Map<String, Object>> list;
            synchronized (this) {
                list = inbox.remove(userId);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("list", list == null ? new ArrayList<>() : list);
            reply(exchange, answer);
        });
    }

    /** Keeps a private message for toUserId, e.g. from the backend: send("0", userId, "app:ForceHangupMsg", "{}"). */
    public void send(String fromUserId, String toUserId, String objectName, String contentJson) {
        send(fromUserId, toUserId, objectName, contentJson, "private");
    }

    private synchronized Map<String, Object> send(String from, String to, String objectName, String content, String type) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", nextId++);
        message.put("from", from);
        message.put("to", to);
        message.put("objectName", objectName);
        message.put("content", content);
        message.put("type", type);
        message.put("sentTime", System.currentTimeMillis());
        inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
        return message;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            JsonElement element = text.trim().isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
