/*
 * Holds child settings in registration order and passes every operation on to them in that order.
 * writeXml and readXml treat the group as one element, with value children as attributes when
 * compact. toCompact and fromCompact treat it as one text of fields inside a list, using the
 * separator of the given level and passing level + 1 down, and depth tells a list which form to
 * use.
 */
package settings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A named element holding registered settings. A compact group writes its value settings as
 * attributes of its own element; otherwise every setting is a child element. Children missing
 * from the document keep their defaults. In a list's text a group is its children's texts in
 * order, joined by its level's separator, without the empty ones at the end.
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
        // All attributes must be written right after the start tag, before any child element, so
        // this loop runs apart from the next one.
        for (final var child : children) {
            final String text = compact ? child.toText() : null;
            if (text != null) {
                out.attribute(null, child.name, text);
            }
        }
        for (final var child : children) {
            // In a compact group this writes only the children that have no text, such as groups
            // and lists; otherwise it writes every child.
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
        // Loops until the group's own end tag, since each child's readXml ends on that child's end
        // tag; an element that no child is named after throws.
        while (in.nextTag() == XmlPullParser.START_TAG) {
            childNamed(in.getName()).readXml(in);
        }
    }

    @Override
    protected int depth() {
        var depth = 0;
        for (final var child : children) {
            depth = Math.max(depth, child.depth());
        }
        // A group of values has depth 1, and a group holding a list of values has depth 2.
        return depth + 1;
    }

    @Override
    protected String toCompact(final int level) {
        final StringBuilder text = new StringBuilder();
        var end = 0;
        for (var index = 0; index < children.size(); index++) {
            final String part = children.get(index).toCompact(level + 1);
            if (index > 0) {
                text.append(SEPARATORS.charAt(level));
            }
            text.append(part);
            if (!part.isEmpty()) {
                // end marks the text after the last non-empty part, so trailing empty parts and
                // their separators are dropped: parts "a", "", "" at level 1 give "a", while "",
                // "b" gives ",b".
                end = text.length();
            }
        }
        return text.substring(0, end);
    }

    @Override
    protected void fromCompact(final String text, final int level) {
        // The -1 limit keeps empty parts; with fewer parts than children the rest stay at their
        // reset defaults, and even empty text hands "" to the first child.
        final String[] parts = text.split(Pattern.quote(SEPARATORS.substring(level, level + 1)), -1);
        if (parts.length > children.size()) {
            throw new IllegalArgumentException("too many fields in " + name);
        }
        reset();
        for (var index = 0; index < parts.length; index++) {
            children.get(index).fromCompact(parts[index], level + 1);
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
