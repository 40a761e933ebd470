/*
 * Parses one reply in a single pass over pull-parser events. A league start tag picks the target
 * ScoreList through listOf, and the league's end tag clears it, so a score outside a known league
 * is dropped. The Results are built in a local variable and stored only after the loop ends, so an
 * exception leaves the previous result untouched. Call parse, then getResult.
 */
package app.leaderboard;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the leaderboard server's reply into Results:
 * <pre>
 * &lt;query&gt;
 *  &lt;league name="Time:Best:01"&gt;
 *   &lt;score place="1" label="nick" value="12340" stamp="1700000000" valid="1"/&gt; ...
 *  &lt;/league&gt; ...
 * &lt;/query&gt;
 * </pre>
 * The root element must have the name given to the constructor. A score is valid when it is the
 * requesting player's own. Leagues that Results do not hold are skipped. A missing or malformed
 * place, value or stamp throws, as does a reply that is not such a document.
 */
public class ResponseParser {

    private final String root;
    /**
     * Holds the last fully parsed Results; a parse that throws leaves it unchanged.
     */
    private Results result;

    public ResponseParser(String root) {
        this.root = root;
    }

    public void parse(String body) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(body));
        // nextTag skips the prolog and whitespace to the first start tag, and require throws
        // unless its name is root; the null namespace accepts any namespace.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, root);

        Results results = new Results();
        ScoreList list = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Tested before the START_TAG filter below, which would otherwise skip end tags.
            if (event == XmlPullParser.END_TAG && parser.getName().equals("league"))
                list = null;
            if (event != XmlPullParser.START_TAG)
                continue;
            if (parser.getName().equals("league")) {
                // An unknown or missing name yields null, so scores are ignored until the next
                // league starts.
                list = listOf(results, parser.getAttributeValue(null, "name"));
            } else if (parser.getName().equals("score") && list != null) {
                Score score = new Score();
                score.place = Integer.parseInt(parser.getAttributeValue(null, "place"));
                String label = parser.getAttributeValue(null, "label");
                // A missing label keeps whatever Score sets by default.
                if (label != null)
                    score.label = label;
                score.score = Long.parseLong(parser.getAttributeValue(null, "value"));
                score.stamp = Long.parseLong(parser.getAttributeValue(null, "stamp"));
                // Comparing from the literal gives false, not an exception, when valid is missing.
                score.valid = "1".equals(parser.getAttributeValue(null, "valid"));
                list.scores.add(score);
            }
        }
        result = results;
    }

    /**
     * Null until parse has read a whole reply.
     */
    public Results getResult() {
        return result;
    }

    /**
     * Case is ignored, so "time:best:01" also maps. A null name matches nothing and returns null.
     */
    private static ScoreList listOf(Results results, String league) {
        if ("Time:Best:01".equalsIgnoreCase(league))
            return results.timeBest01;
        if ("Time:Best:03".equalsIgnoreCase(league))
            return results.timeBest03;
        if ("Time:Best:05".equalsIgnoreCase(league))
            return results.timeBest05;
        if ("Move:Best:01".equalsIgnoreCase(league))
            return results.moveBest01;
        if ("Move:Best:03".equalsIgnoreCase(league))
            return results.moveBest03;
        if ("Move:Best:05".equalsIgnoreCase(league))
            return results.moveBest05;
        return null;
    }
}
