package settings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A list element whose child elements are items made by newItem, all under the item's name.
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
    protected void writeXml(final XmlSerializer out) throws IOException {
        out.startTag(null, name);
        for (final var item : items) {
            item.writeXml(out);
        }
        out.endTag(null, name);
    }

    @Override
    protected void readXml(final XmlPullParser in) throws IOException, XmlPullParserException {
        items.clear();
        while (in.nextTag() == XmlPullParser.START_TAG) {
            final I item = newItem();
            if (!item.name.equals(in.getName())) {
                throw new XmlPullParserException("unknown element " + in.getName() + " in " + name);
            }
            item.readXml(in);
            items.add(item);
        }
    }
}
