/*
 * Bundles the four parts MainSettings saves: node text, board arrays, cursor and move history.
 */
package savedata;

public class SessionState {
    public final StringListState state = new StringListState();
    public final ArrayState arrays = new ArrayState();
    public final CellState cell = new CellState();
    public final RequestList requests = new RequestList();
}
