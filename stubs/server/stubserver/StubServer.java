// Stand-in for the app's server, which cannot be had: one small program on the JDK's HttpServer
// that does the server's work for what the app calls. It listens where the app's server setting
// (string server_url) points, http://127.0.0.1:8089/ by default.
//
//   java stubs/server/stubserver/StubServer.java [port] [data-folder]
//
// GET /config?package_name=...  the launch config of that app (latest version, whether the update
//             is forced, plans, UPI ids), from config.json in the data folder, else stubs/server/config.json
// POST /help  the help form (multipart): checks the fields, stores the screenshot, answers
//             {"code":"1"} or {"code":"0","message":...}
// POST /screenshot  the cashback screenshot (multipart): checks it and stores it, same answers
// POST /purchase  a paid subscription (form): checks it and records it, same answers
// GET /media/<file>, /upload/thumbs/<file>  the video and image files the app's data names,
//             from stubs/server/media
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    private static final File MEDIA = new File("stubs/server/media");
    private final File dataFolder;

    private StubServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, new File(args.length > 1 ? args[1] : "target/stub-data"));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on loopback; uploads are kept under the data folder. */
    public static HttpServer start(int port, File dataFolder) throws IOException {
        StubServer stub = new StubServer(dataFolder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", stub::config);
        server.createContext("/media/", stub::media);
        server.createContext("/upload/thumbs/", stub::media);
        server.createContext("/screenshot", exchange -> stub.upload(exchange, "screenshot",
                new String[]{"package_name", "device_id"}));
        server.createContext("/purchase", stub::purchase);
        server.createContext("/help", exchange -> stub.upload(exchange, "help",
                new String[]{"package_name", "name", "email", "mobile_no", "issue_type", "device_id"}));
        server.start();
        return server;
    }

    /** Sends a media file by its name, with its length, or 404 when there is no such file. */
    private void media(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = new File(MEDIA, path.substring(path.lastIndexOf('/') + 1));
            if (!file.isFile()) {
                answer(exchange, 404, "{\"code\":\"0\",\"message\":\"Not found\"}");
                return;
            }
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : name.endsWith(".ts") ? "video/mp2t" : name.endsWith(".mp4") ? "video/mp4" : "image/png");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            exchange.close();
        }
    }

    /** Answers the launch config of the app that asks for it by its package name. */
    private void config(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String asked = query != null && query.startsWith("package_name=") ? query.substring(13) : "";
            File file = new File(dataFolder, "config.json");
            String config = new String(Files.readAllBytes((file.isFile() ? file : new File("stubs/server/config.json")).toPath()),
                    StandardCharsets.UTF_8).trim();
            if (asked.isEmpty() || !config.contains("\"package_name\": \"" + asked + "\"")) {
                answer(exchange, 200, "{\"code\":\"0\",\"message\":\"Unknown app " + asked + "\"}");
                return;
            }
            answer(exchange, 200, "{\"code\":\"1\"," + config.substring(1));
        } finally {
            exchange.close();
        }
    }

    /** Records a purchase the app reports after a payment, once it has what identifies it. */
    private void purchase(HttpExchange exchange) throws IOException {
        try {
            Map<String, Part> form = parseForm(exchange);
            for (String field : new String[]{"package_name", "transaction_id", "plan_id", "amount", "device_id"}) {
                if (!form.containsKey(field) || form.get(field).text().trim().isEmpty()) {
                    answer(exchange, 200, "{\"code\":\"0\",\"message\":\"" + field + " is required\"}");
                    return;
                }
            }
            File log = new File(dataFolder, "purchases.txt");
            log.getParentFile().mkdirs();
            String line = form.get("transaction_id").text() + " plan " + form.get("plan_id").text()
                    + " amount " + form.get("amount").text() + " device " + form.get("device_id").text() + "\n";
            Files.write(log.toPath(), line.getBytes(StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            answer(exchange, 200, "{\"code\":\"1\",\"message\":\"Purchase recorded\"}");
        } finally {
            exchange.close();
        }
    }

    /** Takes a multipart form with an "image" file and the required fields, and stores the file. */
    private void upload(HttpExchange exchange, String folder, String[] required) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"code\":\"0\",\"message\":\"Use POST\"}");
                return;
            }
            Map<String, Part> form = parseForm(exchange);
            for (String field : required) {
                Part part = form.get(field);
                if (part == null || part.text().trim().isEmpty()) {
                    answer(exchange, 200, "{\"code\":\"0\",\"message\":\"" + field + " is required\"}");
                    return;
                }
            }
            if (form.containsKey("email") && !form.get("email").text().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                answer(exchange, 200, "{\"code\":\"0\",\"message\":\"email is not valid\"}");
                return;
            }
            Part image = form.get("image");
            if (image == null || image.fileName == null || image.body.length == 0) {
                answer(exchange, 200, "{\"code\":\"0\",\"message\":\"image is required\"}");
                return;
            }
            File target = new File(new File(dataFolder, folder),
                    System.currentTimeMillis() + "_" + new File(image.fileName).getName());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), image.body);
            answer(exchange, 200, "{\"code\":\"1\",\"message\":\"Received " + image.body.length + " bytes\"}");
        } finally {
            exchange.close();
        }
    }

    /** One field of a multipart form: its text, or a file's name and bytes. */
    private static final class Part {
        String fileName;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Reads a POSTed form, multipart or URL-encoded, into its fields. */
    private static Map<String, Part> parseForm(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                Part part = new Part();
                part.body = java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8").getBytes(StandardCharsets.UTF_8);
                parts.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), part);
            }
            return parts;
        }
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundaryValue = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] boundary = ("--" + boundaryValue.split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.fileName = attribute(headers, "filename");
                int from = headerEnd + 4;
                part.body = java.util.Arrays.copyOfRange(body, from, Math.max(from, next - 2));
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        for (String piece : headers.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(key + "=")) {
                return trimmed.substring(key.length() + 1).split("\r\n")[0].replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
