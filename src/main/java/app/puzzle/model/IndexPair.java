/*
 * A node holding two integer indexes that map onto a Range: indexA to start and indexB to end.
 */
package app.puzzle.model;

import app.model.Range;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;

public class IndexPair extends Node {

    public final IntField indexA, indexB;

    public IndexPair(String path) {
        super(path);

        // Built without the default argument that GridPosition and SpecieData pass to their
        // IntFields.
        indexA = new IntField("indexA");
        addField(indexA);

        indexB = new IntField("indexB");
        addField(indexB);

        seal();
    }

    public void writeTo(Range joint) {
        joint.start = indexA.get();
        joint.end = indexB.get();
    }

    /**
     * Mirrors writeTo, so a Range passed through writeTo and then readFrom keeps its start and
     * end.
     */
    public void readFrom(Range joint) {
        seal();

        indexA.set(joint.start);
        indexB.set(joint.end);
    }
}
