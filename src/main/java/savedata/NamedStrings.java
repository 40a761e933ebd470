/*
 * Plain name and value string pair, used for themes and paints.
 */
package savedata;

public class NamedStrings {
    public String name;
    public String value;
}
