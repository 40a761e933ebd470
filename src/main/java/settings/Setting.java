package settings;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;

/**
 * One named element of an XML settings document. A value setting is written as text (or as an
 * attribute of a compact group); groups and lists are written as nested elements. Any setting can
 * be the root of a document.
 */
public abstract class Setting {
    private static final String INDENT = "http://xmlpull.org/v1/doc/features.html#indent-output";

    public final String name;

    protected Setting(final String name) {
        this.name = name;
    }

    public abstract void reset();

    /**
     * The value as text, or null for a setting made of elements.
     */
    protected String toText() {
        return null;
    }

    protected void fromText(final String text) {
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
        fromText(in.nextText());
    }

    /**
     * Resets, then reads a document whose root element carries this setting's name. False when
     * the text is no such document.
     */
    public boolean parse(final String xml) {
        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
            return readDocument(parser);
        } catch (final XmlPullParserException | IOException | RuntimeException exception) {
            return false;
        }
    }

    public boolean readFrom(final InputStream stream) {
        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(stream, null);
            return readDocument(parser);
        } catch (final XmlPullParserException | IOException | RuntimeException exception) {
            return false;
        }
    }

    private boolean readDocument(final XmlPullParser parser) throws IOException, XmlPullParserException {
        reset();
        parser.nextTag();
        if (!name.equals(parser.getName())) {
            return false;
        }
        readXml(parser);
        return true;
    }

    /**
     * The document as text; indent puts each element on its own line.
     */
    public String serialize(final boolean indent) {
        final StringWriter writer = new StringWriter();
        final XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(writer);
            writeDocument(serializer, indent);
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return writer.toString();
    }

    public void writeTo(final OutputStream stream, final boolean indent) {
        final XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(stream, "UTF-8");
            writeDocument(serializer, indent);
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private void writeDocument(final XmlSerializer serializer, final boolean indent) throws IOException {
        if (indent) {
            serializer.setFeature(INDENT, true);
        }
        serializer.startDocument("UTF-8", null);
        writeXml(serializer);
        serializer.endDocument();
    }
}
