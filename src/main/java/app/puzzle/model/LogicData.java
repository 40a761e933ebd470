package app.puzzle.model;

import app.model.Layout;
import app.puzzle.fields.IntField;
import app.puzzle.fields.Node;

public class LogicData extends Node {

    public final IntField order;

    // Cohort lists
    public final CohortSet entryList;
    public final CohortSet squadList;

    public LogicData(String path) {
        super(path);

        order = new IntField("order");
        addField(order);

        entryList = new CohortSet("entry_list");
        addField(entryList);

        squadList = new CohortSet("squad_list");
        addField(squadList);

        seal();
    }

    /**
     * order maps to pile.count, entryList to pile.groupsOfCell and squadList to pile.cellsOfGroup.
     * pile must be non-null.
     */
    public void writeTo(Layout pile) {
        pile.count = order.get();
        entryList.store(pile.groupsOfCell);
        squadList.store(pile.cellsOfGroup);
    }
}
