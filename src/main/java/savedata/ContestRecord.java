/*
 * Plain holder of one contest result; every field starts at -1, false or an all-ones UUID.
 */
package savedata;

public class ContestRecord {
    public java.util.UUID uuid = new java.util.UUID(-1L, -1L);
    public long date = -1L;
    public boolean contest = false;
    public boolean victory = false;
    public int flag = -1;
    public long actual = -1L;
    public long elapsed = -1L;
    public long recordId = -1L;
}
