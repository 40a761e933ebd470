/*
 * Loads glyph records from atlas XML text and looks them up by name. load walks the root's child
 * elements in order and turns each one into a Glyph with ten attributes parsed as doubles, so list
 * positions follow file order. A load either succeeds completely or leaves the list empty.
 */
package s4;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * The alphabet atlas (atlas_alphabet.xml beside atlas_alphabet.png): glyphs in file order, so a
 * glyph index is its position. Digits 0 to 9 come first, so a digit value is its own index.
 */
public class GlyphAtlas {

    public final ArrayList<Glyph> glyphs = new ArrayList<>();

    /**
     * The index of the glyph with this name, or -1 when there is none.
     */
    public int indexOf(String name) {
        // Linear scan; when names repeat, the first in file order wins.
        int count = glyphs.size();
        for (int i = 0; i < count; i++) {
            if (glyphs.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads {@code <alphabet><glyph name=".." u0=".." u1=".." v0=".." v1=".." bearingX=".."
     * width=".." advance=".." top=".." bottom=".."/>...</alphabet>}, replacing the glyphs. False
     * when the text does not parse.
     */
    public boolean load(String xml) {
        glyphs.clear();
        XmlPullParser in = Xml.newPullParser();
        try {
            in.setInput(new StringReader(xml));
            // Moves to the root element, whose name is not checked.
            in.nextTag();
            // Each pass stands on a child's start tag, and any child element is read as a glyph
            // whatever its name; the root's end tag stops the loop.
            while (in.nextTag() == XmlPullParser.START_TAG) {
                Glyph glyph = new Glyph();
                glyph.name = in.getAttributeValue(null, "name");
                glyph.u0 = number(in, "u0");
                glyph.u1 = number(in, "u1");
                glyph.v0 = number(in, "v0");
                glyph.v1 = number(in, "v1");
                glyph.bearingX = number(in, "bearingX");
                glyph.width = number(in, "width");
                glyph.advance = number(in, "advance");
                glyph.top = number(in, "top");
                glyph.bottom = number(in, "bottom");
                glyphs.add(glyph);
                // Moves to the glyph's end tag, so the loop's nextTag finds the next sibling.
                in.nextTag();
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            // Clearing again drops the glyphs read before the failure, so a false result always
            // leaves the list empty.
            glyphs.clear();
            return false;
        }
        return true;
    }

    private static double number(XmlPullParser in, String attribute) {
        return Double.parseDouble(in.getAttributeValue(null, attribute));
    }
}
