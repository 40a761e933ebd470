/*
 * One note change at a board position: the notes before and after.
 */
package savedata;

public class NoteEntry {
    public int position;
    public int oldNotes;
    public int newNotes;
}
