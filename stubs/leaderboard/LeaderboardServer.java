// Stand-in for the game's leaderboard server (the "<backend>_leaderboard.php" page that
// app.leaderboard.LeaderboardClient posts to), which is not part of this project. A small HTTP
// server on the loopback address: it takes the client's form POST, checks its hash, keeps the
// latest value of each installation per board and league, and answers gzip XML in the form
// app.leaderboard.ResponseParser reads: per league the first places (smaller value first, then
// earlier stamp) and the sender's own place. It uses only the JDK, so it also starts on its own:
//     java stubs/leaderboard/LeaderboardServer.java [port]
// and the app is pointed at it with the system property leaderboard.address=http://127.0.0.1:PORT/
package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class LeaderboardServer {
    /** Places listed per league besides the sender's own. */
    private static final int TOP = 10;

    private final HttpServer server;
    /** "type/size/mark/league" to installation uuid to its latest row. */
    private final Map<String, Map<String, Row>> boards = new HashMap<>();

    private static class Row {
        String uuid;
        String nick;
        long value;
        long stamp;
    }

    private LeaderboardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port 0 takes a free port; getPort tells which. */
    public static LeaderboardServer start(int port) throws IOException {
        return new LeaderboardServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LeaderboardServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("leaderboard stand-in at http://127.0.0.1:" + s.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply = null;
        int code = 404;
        try {
            if ("POST".equals(exchange.getRequestMethod())
                    && exchange.getRequestURI().getPath().endsWith("_leaderboard.php")) {
                reply = answer(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                code = 403;
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(reply);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        exchange.sendResponseHeaders(200, zipped.size());
        try (OutputStream out = exchange.getResponseBody()) {
            zipped.writeTo(out);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Stores one upload and returns the reply, or null when its hash does not match. */
    private synchronized byte[] answer(Map<String, String> form) {
        String uuid = form.get("uuid");
        String board = form.get("type") + "/" + form.get("size") + "/" + form.get("mark");
        int count = Integer.parseInt(form.get("count"));

        StringBuilder md = new StringBuilder("Started...");
        for (String key : new String[] {"uuid", "nick", "type", "size", "mark", "count"})
            md.append(form.get(key));
        for (int i = 0; i < count; ++i) {
            String n = String.format(Locale.US, "%02d", i);
            md.append(form.get("league" + n)).append(form.get("value" + n)).append(form.get("stamp" + n));
        }
        if (!md5(md.append("...finished").toString()).equals(form.get("hash")))
            return null;

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<query>\n");
        for (int i = 0; i < count; ++i) {
            String n = String.format(Locale.US, "%02d", i);
            String league = form.get("league" + n);
            Map<String, Row> rows = boards.computeIfAbsent(board + "/" + league, k -> new HashMap<>());
            Row row = new Row();
            row.uuid = uuid;
            row.nick = form.get("nick");
            row.value = Long.parseLong(form.get("value" + n));
            row.stamp = Long.parseLong(form.get("stamp" + n));
            // -1 means too few games for this league (any more)
            if (row.value < 0) rows.remove(uuid);
            else rows.put(uuid, row);

            List<Row> ranking = new ArrayList<>(rows.values());
            ranking.sort(Comparator.comparingLong((Row r) -> r.value).thenComparingLong(r -> r.stamp));
            xml.append(" <league name=\"").append(escape(league)).append("\">\n");
            for (int place = 1; place <= ranking.size(); ++place) {
                Row r = ranking.get(place - 1);
                boolean own = r.uuid.equals(uuid);
                if (place > TOP && !own) continue;
                xml.append(String.format(Locale.US,
                        "  <score place=\"%d\" label=\"%s\" value=\"%d\" stamp=\"%d\" valid=\"%d\"/>\n",
                        place, escape(r.nick), r.value, r.stamp, own ? 1 : 0));
            }
            xml.append(" </league>\n");
        }
        return xml.append("</query>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
