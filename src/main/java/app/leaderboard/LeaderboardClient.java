/*
 * Builds a form-encoded leaderboard upload and posts it over HTTP, returning the response body as
 * text. buildPayload turns the player fields and a list of Entry objects into key=value pairs.
 * While it does so, it collects every raw value, in sending order, into a second buffer. That
 * buffer is wrapped in fixed start and end markers, hashed with md5, and the hash is appended as
 * the final parameter. upload sends the resulting string as the POST body and reads the reply,
 * decompressing it when the server reports gzip.
 */
package app.leaderboard;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class LeaderboardClient {

    /**
     * Appends one encoded key=value pair and a trailing & to the body, and the raw value to the
     * hash buffer, so the hash covers exactly the sent values in the order they are sent.
     */
    private static void appendParam(StringBuilder sb,
                                    StringBuilder md,
                                    String key, String val) throws UnsupportedEncodingException {
        sb.append(URLEncoder.encode(key, "UTF-8"));
        sb.append("=");
        sb.append(URLEncoder.encode(val, "UTF-8"));
        sb.append("&");
        md.append(val);
    }

    /**
     * Same encoding as appendParam, but with no trailing & and nothing added to the hash buffer;
     * it writes the last parameter, which is the hash itself.
     */
    private static void appendEncoded(StringBuilder sb,
                               String key, String val) throws UnsupportedEncodingException
    {
        sb.append(URLEncoder.encode(key, "UTF-8"));
        sb.append("=");
        sb.append(URLEncoder.encode(val, "UTF-8"));
    }

    public static String upload(String backend,
                                String uuid, String nick, String type,
                                int size, int mark, ArrayList<Entry> entries) throws Exception {

        String data = buildPayload(
                uuid, nick, type, size, mark, entries);

        // The base comes from the leaderboard.address system property when it is set, and the
        // backend name is placed before _leaderboard.php; e.g. backend abc gives the base followed
        // by abc_leaderboard.php.
        URL url = new URL(System.getProperty("leaderboard.address", "https://www.games.example/") + backend + "_leaderboard.php");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // The length is counted with the platform charset, while the body is written as UTF-8. The
        // two counts agree because URL-encoded text is plain ASCII, as long as the default charset
        // is ASCII-compatible.
        conn.setFixedLengthStreamingMode(data.getBytes().length);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Accept", "text/html, text/xml, */*");
        conn.setRequestProperty("Accept-Language", "en-US");
        // Asking for gzip means the reply may arrive compressed; the read below checks
        // Content-Encoding before it decodes anything.
        conn.setRequestProperty("Accept-Encoding", "gzip");

        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(os, StandardCharsets.UTF_8));
        writer.write(data);
        writer.flush();
        writer.close();
        os.close();

        conn.connect();

        // Any status other than 200 drops the connection and throws an Exception with no message,
        // so the caller learns only that the upload failed.
        int code = conn.getResponseCode();
        if (code != 200) {
            conn.disconnect();
            throw new Exception();
        }

        StringBuilder sb = new StringBuilder();
        InputStream is = conn.getInputStream();
        // Only a gzip Content-Encoding wraps the stream in a decompressor. A missing header is
        // handled because the comparison is called on the literal, which accepts null.
        if ("gzip".equalsIgnoreCase(conn.getContentEncoding()))
            is = new GZIPInputStream(is);
        // The reader decodes with the platform default charset, and the finally block disconnects
        // whether reading succeeds or fails.
        try (BufferedReader reader =
                new BufferedReader(
                new InputStreamReader(
                is))) {

            // readLine strips line endings and each line gets a single \n, so \r\n becomes \n and
            // non-empty text always ends with a newline.
            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;
                sb.append(line);
                sb.append("\n");
            }
        } finally {
            conn.disconnect();
        }
        return sb.toString();
    }

    /**
     * The parameter order is fixed, and the hash depends on it: uuid, nick, type, size, mark,
     * count, then league, value and stamp for each entry, and hash last. Every pair except hash
     * ends with &.
     */
    public static String buildPayload(String uuid,
                                      String nick, String type,
                                      int size, int mark,
                                      ArrayList<Entry> entries)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {

        StringBuilder sb = new StringBuilder();
        StringBuilder md = new StringBuilder();

        // The hashed text is this marker, then every sent value joined with no separator, then
        // ...finished. E.g. uuid u, nick n, type t, size 9, mark 2 and no entries hash
        // Started...unt920...finished.
        md.append("Started...");

        // DEFINE THE RECORD CONSTANTS (UUID, DISPLAYED NICK, TYPE)
        appendParam(sb, md, "uuid", uuid);
        appendParam(sb, md, "nick", nick);
        appendParam(sb, md, "type", type);

        // THE BOARD SIZE AND MARK ARE SENT AS DECIMAL STRINGS
        appendParam(sb, md, "size", Integer.toString(size));
        appendParam(sb, md, "mark", Integer.toString(mark));

        // THE ENTRY COUNT PRECEDES THE ENTRIES
        int counts = entries.size();
        appendParam(sb, md, "count", Integer.toString(counts));

        // PROVIDE THE ENTRIES TO THE BACKEND FOR FURTHER PROCESSING
        for (int i = 0; i < counts; ++i) {

            // TWO-DIGIT SUFFIX FOR THE PARAMETER NAMES
            Entry entry = entries.get(i);
            // %02d gives suffixes 00 to 99; from entry 100 on the suffix has three digits, e.g.
            // league100.
            String order = String.format(Locale.US,
                    "%02d", i);

            // EACH ENTRY'S LABEL IS SENT AS LEAGUE00, LEAGUE01, ...
            appendParam(sb, md, "league" + order, entry.label);

            // THE VALUE IS SENT UNCHANGED
            appendParam(sb, md, "value" + order, Long.toString(entry.value));

            // THE STAMP IS SENT IN SECONDS
            appendParam(sb, md, "stamp" + order, Long.toString(entry.stamp < 0L ? entry.stamp : entry.stamp / 1_000L));
        }

        // MD5 OF ALL SENT VALUES, WRAPPED IN FIXED MARKERS
        appendEncoded(sb, "hash", md5(md.append("...finished").toString()));

        return sb.toString();
    }

    /**
     * Returns the MD5 of key as 32 lowercase hex digits, or null for a null key; the bytes come
     * from getBytes() in the platform charset.
     */
    public static String md5(String key) throws NoSuchAlgorithmException {
        if (key == null)
            return null;
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(key.getBytes());
        // Signum 1 reads the digest as a positive number, so no minus sign appears, but leading
        // zero nibbles are dropped; e.g. a digest starting 0x0a gives 31 digits and the loop
        // prefixes one 0.
        BigInteger bi = new BigInteger(
                1, md.digest());
        StringBuilder sb =
                new StringBuilder(
                        bi.toString(
                                16));
        // left-pad to 32 hex digits
        while (sb.length() < 32)
            sb.insert(0, "0");
        return sb.toString();
    }
}
