/*
 * Bundles the contest record, session list and current node key that VarietySettings saves and
 * loads.
 */
package savedata;

public class SessionSnapshot {
    public final ContestRecord fashion = new ContestRecord();
    public final SessionList sessions = new SessionList();
    public final TextHolder currentNode = new TextHolder();
    public SessionSnapshot() {
        new ScratchHolder();
    }
}
