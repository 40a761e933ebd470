package savedata;

/**
 * Plain record of a name and an integer value, as listed by ChoiceList.
 */
public class NamedInt {
    public String name;
    public int value;
}
