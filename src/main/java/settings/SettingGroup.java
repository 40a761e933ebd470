package settings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A named element holding registered settings. A compact group writes its value settings as
 * attributes of its own element, which suits the small items repeated in lists; otherwise every
 * setting is a child element. Children missing from the document keep their defaults.
 */
public class SettingGroup extends Setting {
    private final ArrayList<Setting> children = new ArrayList<Setting>();
    private final boolean compact;

    public SettingGroup(final String name) {
        this(name, false);
    }

    public SettingGroup(final String name, final boolean compact) {
        super(name);
        this.compact = compact;
    }

    public void register(final Setting child) {
        children.add(child);
    }

    @Override
    public void reset() {
        for (final var child : children) {
            child.reset();
        }
    }

    @Override
    protected void writeXml(final XmlSerializer out) throws IOException {
        out.startTag(null, name);
        for (final var child : children) {
            final String text = compact ? child.toText() : null;
            if (text != null) {
                out.attribute(null, child.name, text);
            }
        }
        for (final var child : children) {
            if (!compact || child.toText() == null) {
                child.writeXml(out);
            }
        }
        out.endTag(null, name);
    }

    @Override
    protected void readXml(final XmlPullParser in) throws IOException, XmlPullParserException {
        for (final var child : children) {
            final String text = compact ? in.getAttributeValue(null, child.name) : null;
            if (text != null) {
                child.fromText(text);
            }
        }
        while (in.nextTag() == XmlPullParser.START_TAG) {
            childNamed(in.getName()).readXml(in);
        }
    }

    private Setting childNamed(final String tag) throws XmlPullParserException {
        for (final var child : children) {
            if (child.name.equals(tag)) {
                return child;
            }
        }
        throw new XmlPullParserException("unknown element " + tag + " in " + name);
    }
}
