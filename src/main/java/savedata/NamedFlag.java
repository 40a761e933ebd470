/*
 * Plain record of a text and whether it is selected, as held by ShownList.
 */
package savedata;

public class NamedFlag {
    public String text;
    public boolean selected;
}
