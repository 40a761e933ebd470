/*
 * A node for one board entry: an integer count, two integer lists and a nested SizeLists node,
 * moved to and from a Tally. writeTo and readFrom handle the same four fields in the same order,
 * with bond handing board.history to SizeLists.
 */
package app.puzzle.model;

import app.model.Tally;
import app.puzzle.fields.IntField;
import app.puzzle.fields.IntListField;
import app.puzzle.fields.Node;

public class ComplexItem extends Node {

    public final IntField complex;
    public final IntListField goldList, maskList;
    public final SizeLists bond;

    public ComplexItem(String path) {
        super(path);

        complex = new IntField("complex");
        addField(complex);

        goldList = new IntListField("gold_list");
        addField(goldList);

        maskList = new IntListField("mask_list");
        addField(maskList);

        bond = new SizeLists("bond");
        addField(bond);

        seal();
    }

    /**
     * The names differ from Tally's: complex→count, goldList→solution, maskList→givens,
     * bond→history.
     */
    public void writeTo(Tally board) {
        board.count = complex.get();
        board.solution = goldList.get();
        board.givens = maskList.get();

        // board.history is passed in, not replaced, so it must already exist on the Tally;
        // SizeLists.writeTo then sets its first and second members.
        bond.writeTo(board.history);
    }

    public void readFrom(Tally board) {
        seal();

        complex.set(board.count);
        goldList.set(board.solution);
        maskList.set(board.givens);

        // Reads back from the same board.history object, so it must also be non-null here.
        bond.readFrom(board.history);
    }
}
