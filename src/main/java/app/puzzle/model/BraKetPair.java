/*
 * A node holding two integer lists, group_bra and group_ket, that map onto the left and right
 * sides of a Comparison.
 */
package app.puzzle.model;

import app.model.Comparison;
import app.puzzle.fields.Node;

public class BraKetPair extends Node {

    public final CohortList groupBra;
    public final CohortList groupKet;

    public BraKetPair(String path) {
        super(path);

        groupBra = new CohortList("group_bra");
        addField(groupBra);

        groupKet = new CohortList("group_ket");
        addField(groupKet);

        seal();
    }

    /**
     * bra goes to c.left and ket to c.right, and readFrom uses the same pairing in reverse, so a
     * round trip keeps the sides in place.
     */
    public void writeTo(Comparison c) {
        groupBra.writeTo(c.left);
        groupKet.writeTo(c.right);
    }

    public void readFrom(Comparison c) {
        seal();

        groupBra.readFrom(c.left);
        groupKet.readFrom(c.right);
    }
}
