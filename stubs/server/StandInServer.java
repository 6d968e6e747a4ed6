package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * Stand-in for the two servers that the SDK talks to (not the real ones), on loopback port 18760
 * with the JDK's HttpServer. Under /sdk the Dalmelia sign-in server: init, and login with accounts
 * in memory (an account's first login sets its password, each login gets a new token). Under /wt
 * the WT server: login verify and orders. Requests are forms; replies are JSON.
 */
public class StandInServer {
    public static final int PORT = 18760;
    private static HttpServer server;
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final Map<String, String> tokenUsers = new ConcurrentHashMap<>();
    private static final AtomicLong lastUser = new AtomicLong(10000);
    private static final AtomicLong lastOrder = new AtomicLong();
    /** The orders made, by order id: each order's form. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** The fields that an order needs. */
    private static final String[] ORDER_FIELDS = {"WT_AppID", "WT_ChannelID", "serverId", "roleId", "money",
            "productId", "extension"};

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        handle("/sdk/init", StandInServer::init);
        handle("/sdk/login", StandInServer::login);
        handle("/wt/verify", StandInServer::verify);
        handle("/wt/order", StandInServer::order);
        server.start();
    }

    private static String init(Map<String, String> form) {
        return form.containsKey("client_id") ? "{\"code\":0}" : "{\"code\":2,\"message\":\"no client_id\"}";
    }

    private static synchronized String login(Map<String, String> form) {
        String account = form.get("account");
        String password = form.get("password");
        if (account == null || password == null || !form.containsKey("client_id")) {
            return "{\"code\":2,\"message\":\"account, password and client_id are needed\"}";
        }
        if (!password.equals(passwords.computeIfAbsent(account, a -> password))) {
            return "{\"code\":1,\"message\":\"wrong password\"}";
        }
        String userId = userIds.computeIfAbsent(account, a -> String.valueOf(lastUser.incrementAndGet()));
        String token = UUID.randomUUID().toString();
        tokenUsers.put(token, userId);
        return "{\"code\":0,\"user_id\":\"" + userId + "\",\"access_token\":\"" + token + "\"}";
    }

    /** The extension is token*+*userID: state 1 only for a token that was issued to that user. */
    private static String verify(Map<String, String> form) {
        String[] parts = String.valueOf(form.get("extension")).split("\\*\\+\\*");
        if (parts.length != 2 || !parts[1].equals(tokenUsers.get(parts[0]))) {
            return "{\"state\":0}";
        }
        return "{\"state\":1,\"data\":{\"token\":\"" + parts[0] + "\",\"userID\":\"" + parts[1]
                + "\",\"platform\":\"" + form.get("WT_ChannelID") + "\"}}";
    }

    private static String order(Map<String, String> form) {
        for (String field : ORDER_FIELDS) {
            if (!form.containsKey(field)) {
                return "{\"state\":0,\"msg\":\"" + field + " is missing\"}";
            }
        }
        String orderId = "WT" + lastOrder.incrementAndGet();
        orders.put(orderId, form);
        return "{\"state\":1,\"data\":{\"orderID\":\"" + orderId + "\"}}";
    }

    private static void handle(String path, Function<Map<String, String>, String> answer) {
        server.createContext(path, (HttpExchange exchange) -> {
            byte[] reply = answer.apply(form(exchange)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
