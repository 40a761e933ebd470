/*
 * Holds one locale code, fixed when constructed and read directly as a public field.
 */
package magic.common.page;

/**
 * A locale by its language code, such as "en".
 */
public class LocaleEntry {
    public final String code;

    public LocaleEntry(String code) {
        this.code = code;
    }
}
