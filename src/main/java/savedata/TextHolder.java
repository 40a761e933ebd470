/*
 * Mutable holder of one string, used for the current node key.
 */
package savedata;

public class TextHolder {
    public String text = "";
}
