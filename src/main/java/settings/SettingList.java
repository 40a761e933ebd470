/*
 * Keeps its items in order and rebuilds them on every read. writeXml picks the form by depth: up
 * to three levels of nesting it writes one text through toCompact(0), and deeper it writes each
 * item's element. readXml accepts either form, deciding by whether text or a start tag follows the
 * list's start tag.
 */
package settings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A list of items made by newItem. Written as one text when the items nest no deeper than
 * there are separators: the items' texts joined by ';' (plus one more ';' after an empty last
 * item, as "" is no item at all), "1,-3.5 3.5,,,-4 3|-3 3|-3 4|-4 4;,-2.5 3.5..." for places.
 * Otherwise each item is a child element under the item's name; both forms are read.
 */
public abstract class SettingList<I extends Setting> extends Setting {
    protected final ArrayList<I> items = new ArrayList<I>();

    protected SettingList(final String tag) {
        super(tag);
    }

    protected abstract I newItem();

    @Override
    public void reset() {
        items.clear();
    }

    @Override
    protected int depth() {
        // Builds a throwaway item just to measure it: a list of values has depth 1 and a list of
        // FlagSetting groups 2, so both are written as text.
        return newItem().depth() + 1;
    }

    @Override
    protected String toCompact(final int level) {
        final StringBuilder text = new StringBuilder();
        // part keeps the last item's text for the check below; with no items it stays "" and the
        // result is "".
        var part = "";
        for (final var item : items) {
            part = item.toCompact(level + 1);
            text.append(part).append(SEPARATORS.charAt(level));
        }
        // the separator after the last item stays only when that item is empty
        return part.isEmpty() ? text.toString() : text.substring(0, text.length() - 1);
    }

    @Override
    protected void fromCompact(final String text, final int level) {
        items.clear();
        final String[] parts = text.split(Pattern.quote(SEPARATORS.substring(level, level + 1)), -1);
        // Splitting "a;;" gives "a", "", "", and dropping the last empty part leaves two items,
        // "a" and ""; empty text gives a count of 0.
        final int count = parts[parts.length - 1].isEmpty() ? parts.length - 1 : parts.length;
        for (var index = 0; index < count; index++) {
            final I item = newItem();
            item.fromCompact(parts[index], level + 1);
            items.add(item);
        }
    }

    @Override
    protected void writeXml(final XmlSerializer out) throws IOException {
        out.startTag(null, name);
        if (depth() <= SEPARATORS.length()) {
            out.text(toCompact(0));
        } else {
            for (final var item : items) {
                item.writeXml(out);
            }
        }
        out.endTag(null, name);
    }

    @Override
    protected void readXml(final XmlPullParser in) throws IOException, XmlPullParserException {
        items.clear();
        // An empty element gives END_TAG at once and reads as the compact text "", an empty list;
        // text before the first item element, such as indentation, is ignored.
        int event = in.next();
        final String text = event == XmlPullParser.TEXT ? in.getText() : "";
        if (event == XmlPullParser.TEXT) {
            event = in.next();
        }
        if (event == XmlPullParser.END_TAG) {
            fromCompact(text, 0);
            return;
        }
        while (event == XmlPullParser.START_TAG) {
            final I item = newItem();
            if (!item.name.equals(in.getName())) {
                throw new XmlPullParserException("unknown element " + in.getName() + " in " + name);
            }
            item.readXml(in);
            items.add(item);
            // Each item's readXml ends on its end tag, and nextTag then moves to the next item or
            // to the list's end tag.
            event = in.nextTag();
        }
    }
}
