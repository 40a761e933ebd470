/*
 * Parses the painting atlas XML into a map from rectangle names to TextureRects. load walks the
 * root's children with a pull parser, reading four bounds from each and storing it under its name
 * attribute. Any parse or number error leaves the map empty and returns false.
 */
package atlas;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import mesh.transform.TextureRect;

/**
 * The painting atlas (atlas_painting.xml beside atlas_painting.png): named texture rectangles in
 * texture coordinates (0 to 1, minY the top), such as "plane", the plain white that every
 * coloured mesh samples.
 */
public class PaintingAtlas {

    /**
     * Keyed by the name attribute; a later element with the same name replaces an earlier one.
     */
    public final HashMap<String, TextureRect> rects = new HashMap<>();

    /**
     * Reads {@code <painting><transform name=".." minX=".." maxX=".." minY=".." maxY=".."/>...
     * </painting>}, replacing the rectangles. False when the text does not parse.
     */
    public boolean load(String xml) {
        // Cleared first so a reload never mixes old and new rectangles.
        rects.clear();
        XmlPullParser in = Xml.newPullParser();
        try {
            in.setInput(new StringReader(xml));
            // Moves to the root start tag; nextTag skips whitespace and throws on other text.
            in.nextTag();
            // Each pass starts on a child's start tag; the loop stops at the root's end tag.
            while (in.nextTag() == XmlPullParser.START_TAG) {
                TextureRect rect = new TextureRect();
                rect.minX = number(in, "minX");
                rect.maxX = number(in, "maxX");
                rect.minY = number(in, "minY");
                rect.maxY = number(in, "maxY");
                rects.put(in.getAttributeValue(null, "name"), rect);
                // Steps past the child's end tag, which a self-closing element also reports.
                in.nextTag();
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            // No partial atlas survives a failure.
            rects.clear();
            return false;
        }
        return true;
    }

    private static double number(XmlPullParser in, String attribute) {
        return Double.parseDouble(in.getAttributeValue(null, attribute));
    }
}
