/*
 * Holds an array of attribute identifiers, a two-entry identifier array and a set of index
 * constants, all fixed at compile time.
 */
package app.ids;

public final class StyleableIds {
    /**
     * Has seven entries, so its valid positions run from 0 to 6.
     */
    public final static int[] attrIds = new int[]{
            16842931,
            2130903524,
            2130903525,
            2130903526,
            2130903571,
            2130903580,
            2130903581
    };
    /**
     * Every index constant here lies between 0 and 6, which fits within attrIds; only the values 0
     * and 1 are also valid positions in the two-entry pairIds.
     */
    public final static int eighthIndex = 5;
    public final static int fifthIndex = 2;
    public final static int firstIndex = 0;
    public final static int fourthIndex = 1;
    public final static int ninthIndex = 6;
    public final static int[] pairIds = new int[]{
            2130903515,
            2130903832
    };
    public final static int secondIndex = 1;
    public final static int seventhIndex = 4;
    public final static int sixthIndex = 3;
    public final static int thirdIndex = 0;
}
