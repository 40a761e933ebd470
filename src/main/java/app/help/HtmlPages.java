/*
 * Static writers that append HTML fragments to an HtmlBuilder: the document frame, headings and
 * paragraphs from string resources or plain text, tables with rows and cells, inline style
 * attributes and base64 images, plus two duration formatters. A page is built by calling
 * beginDocument, then any body fragments, then endDocument, which closes the body and html
 * elements that beginDocument left open and brings the indent level back to zero. Style helpers go
 * in order: openStyleAttribute, any appendStyle or appendFontSize calls, then closeStyleAttribute.
 * Text and resource strings are inserted as given; only appendEscapedRow runs its text through
 * escapeHtml.
 */
package app.help;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

import app.imaging.BitmapEncoder;
import magic.sudoku.pro.R;

public class HtmlPages {
    /**
     * Leaves the tr element open, so cells follow and closeRow ends it. color is placed inside the
     * style attribute exactly as given.
     */
    public static void startRow(HtmlBuilder content, String color) {
        content.appendString("<tr align=\"center\" style=\"background-color:");
        content.appendString(color).appendString("\">");
    }

    /**
     * Writes the label in bold, then a space, then the value, with both looked up as string
     * resources.
     */
    public static void appendLabelValue(HtmlBuilder content, int label, int value) {
        content.appendString("<p><b>").appendString(content.getString(label)).appendString("</b>");
        content.appendString(" ").appendString(content.getString(value)).appendString("</p>\n");
    }

    public static void appendParagraph(HtmlBuilder content, int resource) {
        content.appendString("<p>").appendString(content.getString(resource)).appendString("</p>\n");
    }

    public static void appendParagraphText(HtmlBuilder content, String text) {
        content.appendString("<p>").appendString(text).appendString("</p>\n");
    }

    /**
     * Precision 3 or above gives three decimals, 2 and 1 give that many, and zero or negative
     * gives none. The field widths only set a minimum, so 1234 ms is "1.23" at precision 2 and "1"
     * at precision 0.
     */
    public static String formatSeconds(long milliseconds, int precision) {
        double seconds = (double) milliseconds / 1000;

        if (precision >= 3) {
            return String.format(Locale.US, "%5.3f", seconds);
        }

        if (precision == 2) {
            return String.format(Locale.US, "%4.2f", seconds);
        }

        if (precision == 1) {
            return String.format(Locale.US, "%3.1f", seconds);
        }

        return String.format(Locale.US, "%1.0f", seconds);
    }

    /**
     * Lays the time out as hours:minutes:seconds with a fraction, dropping leading zero units, and
     * cuts the fraction to precision digits without rounding. Negative input returns "NaN".
     * Example: 75250 ms at precision 2 gives minutes ones 1, seconds 1 and 5 and fraction digits 2
     * and 5, so the result is "1:15.25". 3723000 ms at precision 0 gives "1:02:03".
     */
    public static String formatTime(long milliseconds, int precision) {
        if (milliseconds < 0) {
            return "NaN";
        }

        // split into millisecond digits, seconds and minutes (base 60) and up to three hour digits
        long remaining = milliseconds;
        final int digit1 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit2 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit3 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit4 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit5 = (int) (remaining % 6L);

        remaining /= 6L;
        final int digit6 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit7 = (int) (remaining % 6L);

        remaining /= 6L;
        final int digit8 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit9 = (int) (remaining % 10L);

        remaining /= 10L;
        final int digit10 = (int) (remaining % 10L);

        // At this point remaining is whole hours divided by 100. Anything above the hundreds digit
        // means 1000 hours or more, which the three hour digits can't show.
        if (remaining / 10L > 0) {
            return "NaN";
        }

        StringBuilder buffer = new StringBuilder();
        // The assignment inside each condition latches printZero at the first nonzero digit. After
        // that every later digit is printed, zeros included, so leading zeros are skipped but
        // inner ones stay.
        boolean printZero = false;

        if ((printZero |= digit10 > 0) || printZero) {
            buffer.append(digit10);
        }

        if ((printZero |= digit9 > 0) || printZero) {
            buffer.append(digit9);
        }

        if ((printZero |= digit8 > 0) || printZero) {
            buffer.append(digit8);
        }

        // A colon follows only once some hour digit has been printed, and the same holds for
        // minute digits below.
        if (printZero) {
            buffer.append(":");
        }

        if ((printZero |= digit7 > 0) || printZero) {
            buffer.append(digit7);
        }

        if ((printZero |= digit6 > 0) || printZero) {
            buffer.append(digit6);
        }

        if (printZero) {
            buffer.append(":");
        }

        if ((printZero |= digit5 > 0) || printZero) {
            buffer.append(digit5);
        }

        // The seconds ones digit is always printed, so times under one second start with "0".
        buffer.append(digit4);

        if (precision <= 0) {
            return buffer.toString();
        }

        buffer.append(".");
        buffer.append(digit3);

        if (precision <= 1) {
            return buffer.toString();
        }

        buffer.append(digit2);

        if (precision <= 2) {
            return buffer.toString();
        }

        buffer.append(digit1);

        return buffer.toString();
    }

    /**
     * The decoded bitmap goes to BitmapEncoder. appendImageTag labels the result as image/png and
     * prints a dash when it is null.
     */
    private static String encodeImageResource(Activity activity, int resource) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resource);

        return BitmapEncoder.encode(bitmap);
    }

    /**
     * The outdent between the two tags drops the level from one to zero, so </body> has one space
     * and </html> none.
     */
    public static void endDocument(HtmlBuilder content) {
        content.appendIndent().appendString("</body>\n");
        content.outdent();
        content.appendIndent().appendString("</html>\n");
    }

    /**
     * Head children are written one level deeper through appendIndentOffset(1). The extra indent
     * puts the style block at that same depth. The level then falls to zero for the blank line and
     * rises to one for the body, which stays open for endDocument. The title comes from the
     * app_name resource without escaping.
     */
    public static void beginDocument(HtmlBuilder content) {
        content.appendString("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        content.appendString("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"https://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
        content.appendString("<html xmlns=\"https://www.w3.org/1999/xhtml\">\n");
        content.indent();
        content.appendIndent().appendString("<head>\n");
        content.appendIndentOffset(1).appendString("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
        content.appendIndentOffset(1).appendString("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n");
        content.appendIndentOffset(1).appendString("<title>").appendString(content.getString(R.string.app_name)).appendString("</title>\n");
        content.indent();
        appendStyleBlock(content);
        content.outdent();
        content.appendIndent().appendString("</head>\n");
        content.outdent();
        content.appendString("\n");
        content.indent();
        content.appendIndent().appendString("<body ");
        openStyleAttribute(content);
        appendStyle(content, "background-color:#EFEFEF");
        appendStyle(content, "color:#000000");
        appendStyle(content, "align: center");
        closeStyleAttribute(content);
        content.appendString(">\n");
    }

    public static void appendHeading(HtmlBuilder content, int resource) {
        content.appendString("<h3>").appendString(content.getString(resource)).appendString("</h3>\n");
    }

    public static void appendHeadingText(HtmlBuilder content, String text) {
        content.appendString("<h3>").appendString(text).appendString("</h3>\n");
    }

    /**
     * Builds a full-width row with one cell spanning cellCount columns, in x-large text on the
     * page background. title goes on its own line and is not escaped, so it may contain markup.
     */
    public static void appendTitleRow(HtmlBuilder content, String title, int cellCount) {
        content.appendString("<tr align=\"center\"><td colspan=\"").appendInt(cellCount).appendString("\" ");
        openStyleAttribute(content);
        appendStyle(content, "background-color:#EFEFEF");
        appendFontSize(content, "x-large");
        closeStyleAttribute(content);
        content.appendString(">");
        content.appendString("\n").appendString(title);
        content.appendString("\n");
        content.appendString("</td></tr>\n");
    }

    /**
     * Uses the same single-cell layout on a light blue background, but the text passes through
     * escapeHtml, so markup characters show literally.
     */
    public static void appendEscapedRow(HtmlBuilder content, String text, int cellCount) {
        content.appendString("<tr align=\"center\"><td colspan=\"").appendInt(cellCount).appendString("\" ");
        openStyleAttribute(content);
        appendStyle(content, "background-color:#CFCFFF");
        appendFontSize(content, "x-large");
        closeStyleAttribute(content);
        content.appendString(">").appendString(HtmlEscaper.escapeHtml(text)).appendString("</td></tr>\n");
    }

    /**
     * Writes the same markup as appendTitleRow, with title inserted unescaped.
     */
    public static void appendRawTitleRow(HtmlBuilder content, String title, int cellCount) {
        content.appendString("<tr align=\"center\"><td colspan=\"").appendInt(cellCount).appendString("\" ");
        openStyleAttribute(content);
        appendStyle(content, "background-color:#EFEFEF");
        appendFontSize(content, "x-large");
        closeStyleAttribute(content);
        content.appendString(">");
        content.appendString("\n").appendString(title);
        content.appendString("\n");
        content.appendString("</td></tr>\n");
    }

    public static void appendImage(HtmlBuilder content, int resource) {
        appendImageTag(content, encodeImageResource(content.getActivity(), resource));
    }

    /**
     * Wraps the image in a centered paragraph sized to the builder's widthPercent, and the style
     * block's max-width rule keeps it within its container. A null encoding prints a dash instead.
     */
    private static void appendImageTag(HtmlBuilder content, String base64) {
        content.appendString("<p style=\"text-align:center;\">");

        if (base64 != null) {
            content.appendString("\n<img src=\"data:image/png;base64,");
            content.appendString(base64);
            content.appendString("\" alt=\"icon\" ");
            content.appendString("width=\"").appendInt(content.getWidthPercent()).appendString("%\" />\n");
        } else {
            content.appendString("-");
        }

        content.appendString("</p>\n");
    }

    /**
     * Writes a square image desired pixels on each side with no wrapping paragraph. A null
     * encoding prints a dash.
     */
    public static void appendSizedImage(HtmlBuilder content, String base64, int desired) {
        if (base64 != null) {
            content.appendString("\n<img src=\"data:image/png;base64,");
            content.appendString(base64);
            content.appendString("\" alt=\"icon\" ");
            content.appendString("height=\"").appendInt(desired).appendString("\" ");
            content.appendString("width=\"").appendInt(desired).appendString("\" />\n");
        } else {
            content.appendString("-");
        }
    }

    /**
     * Every declaration ends with "; ", so calls can follow one another inside the open attribute.
     */
    public static void appendStyle(HtmlBuilder content, String value) {
        content.appendString(value).appendString("; ");
    }

    /**
     * Ends the quoted attribute and adds a space, so a further attribute or ">" can follow.
     */
    public static void closeStyleAttribute(HtmlBuilder content) {
        content.appendString("\" ");
    }

    public static void appendFontSize(HtmlBuilder content, String fontSize) {
        content.appendString("font-size: ").appendString(fontSize).appendString("; ");
    }

    public static void openStyleAttribute(HtmlBuilder content) {
        content.appendString("style=\"");
    }

    public static void appendStyleBlock(HtmlBuilder content) {
        content.appendIndent().appendString("<style type=\"text/css\">\n");
        content.appendIndentOffset(1).appendString("img { max-width: 100%; }\n");
        content.appendIndent().appendString("</style>\n");
    }

    public static void closeCell(HtmlBuilder content) {
        content.appendString("</td>");
    }

    /**
     * Opens a cell spanning cellCount columns; closeCell ends it.
     */
    public static void openCell(HtmlBuilder content, int cellCount) {
        content.appendString("<td colspan=\"").appendInt(cellCount).appendString("\">");
    }

    public static void closeTable(HtmlBuilder content) {
        content.appendString("\n</table>\n");
        content.appendString("\n");
    }

    /**
     * Opens a centered table in large text with collapsed 2px white borders and leaves the tag
     * ready for rows; closeTable ends it.
     */
    public static void openTable(HtmlBuilder content) {
        content.appendString("<table ");
        openStyleAttribute(content);
        appendFontSize(content, "large");
        appendStyle(content, "background-color:#EFEFEF");
        appendStyle(content, "color:#000000");
        appendStyle(content, "text-align: center");
        appendStyle(content, "border-collapse: collapse");
        appendStyle(content, "border: 2px solid white");
        closeStyleAttribute(content);
        content.appendString("align=\"center\" >\n");
    }

    public static void closeRow(HtmlBuilder content) {
        content.appendString("</tr>\n");
    }
}
