/*
 * Base of the settings tree: each subclass turns its value into element text, into compact text at
 * a nesting level for lists, or into nested elements, and back again. readFrom resets, checks that
 * the root element carries this setting's name and hands the parser to readXml; writeTo wraps
 * writeXml in a UTF-8 document. Reading reports failure by returning false instead of throwing,
 * while writing turns IO errors into unchecked exceptions.
 */
package settings;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * One named element of an XML settings document. A value setting is written as text (or as an
 * attribute of a compact group); groups are written as nested elements. A list is written as one
 * text (see SettingList) when its items nest no deeper than there are SEPARATORS, otherwise as
 * nested elements. Any setting can be the root of a document.
 */
public abstract class Setting {
    /**
     * XmlPull feature name for indented output; it is set only when indenting is asked for.
     */
    private static final String INDENT = "http://xmlpull.org/v1/doc/features.html#indent-output";

    /**
     * The separators of a list's text, one for each level of nesting: the list's items, the fields
     * of an item, the items of a list in an item. Values hold none of them.
     */
    protected static final String SEPARATORS = ";,|";

    public final String name;

    protected Setting(final String name) {
        this.name = name;
    }

    public abstract void reset();

    /**
     * The value as text, or null for a setting made of elements.
     */
    protected String toText() {
        // SettingGroup treats null as "not an attribute", so groups and lists, which keep this
        // default, are written as child elements.
        return null;
    }

    protected void fromText(final String text) {
    }

    /**
     * How deep settings nest in this one: 0 for a value.
     */
    protected int depth() {
        // Compared with the number of SEPARATORS to choose a list's text form; each group or list
        // level adds one.
        return 0;
    }

    /**
     * This setting as a part of a list's text, at the given level of nesting.
     */
    protected String toCompact(final int level) {
        return toText();
    }

    protected void fromCompact(final String text, final int level) {
        fromText(text);
    }

    /**
     * Writes this setting as one element named after it.
     */
    protected void writeXml(final XmlSerializer out) throws IOException {
        out.startTag(null, name);
        out.text(toText());
        out.endTag(null, name);
    }

    /**
     * Reads this setting from the element the parser stands on, up to its end tag.
     */
    protected void readXml(final XmlPullParser in) throws IOException, XmlPullParserException {
        // nextText reads the element's text and leaves the parser on its end tag, as the readXml
        // contract requires.
        fromText(in.nextText());
    }

    /**
     * Resets, then reads a document whose root element carries this setting's name. False when
     * the text is no such document.
     */
    public boolean parse(final String xml) {
        return readFrom(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public boolean readFrom(final InputStream stream) {
        final XmlPullParser parser = Xml.newPullParser();
        try {
            // A null encoding lets the parser detect the encoding itself.
            parser.setInput(stream, null);
            // Reset comes before any reading, so elements missing from the document keep their
            // defaults; after a failure the setting keeps whatever was read before it.
            reset();
            parser.nextTag();
            if (!name.equals(parser.getName())) {
                return false;
            }
            readXml(parser);
            return true;
        } catch (final XmlPullParserException | IOException | RuntimeException exception) {
            return false;
        }
    }

    /**
     * The document as text; indent puts each element on its own line.
     */
    public String serialize(final boolean indent) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeTo(stream, indent);
        return new String(stream.toByteArray(), StandardCharsets.UTF_8);
    }

    public void writeTo(final OutputStream stream, final boolean indent) {
        final XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(stream, "UTF-8");
            if (indent) {
                serializer.setFeature(INDENT, true);
            }
            serializer.startDocument("UTF-8", null);
            writeXml(serializer);
            serializer.endDocument();
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
