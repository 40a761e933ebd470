/*
 * One saved move: position, old and new value and notes, and nested note changes in subs.
 */
package savedata;

public class RequestEntry {
    public int position;
    public int oldValue;
    public int newValue;
    public int oldNotes;
    public int newNotes;
    public NoteEntry[] subs;
}
