/*
 * Holds a puzzle board as plain arrays for saving and copies it to or from a PuzzleSolution. Both
 * directions allocate fresh arrays on the destination and copy the contents. Afterwards neither
 * side holds an array object of the other. The four cell arrays hold count entries each, noteArray
 * holds noteCount entries, and width is carried along unchanged.
 */
package savedata;

import solution.PuzzleSolution;

public class ArrayState {
    public int count;
    public int width;
    public int noteCount;
    public int[] dataArray;
    public int[] goldArray;
    public int[] maskArray;
    public int[] linkArray;
    public int[] noteArray;
    /**
     * Field pairs are dataArray to values, goldArray to secondary, maskArray to given, linkArray
     * to bits, and noteArray to order. Each of this object's cell arrays must hold at least count
     * entries, and noteArray at least noteCount. Otherwise the copy throws
     * ArrayIndexOutOfBoundsException part way, after the solution's counts and arrays were already
     * replaced.
     */
    public void copyTo(final PuzzleSolution solution) {
        final int count = this.count;
        final int width = this.width;
        final int noteCount = this.noteCount;
        
        solution.count = count;
        solution.width = width;
        solution.noteCount = noteCount;
        
        final int[] dataArray = solution.values = new int[count];
        final int[] goldArray = solution.secondary = new int[count];
        final int[] maskArray = solution.given = new int[count];
        final int[] linkArray = solution.bits = new int[count];
        final int[] noteArray = solution.order = new int[noteCount];
        for (var index = 0; index < count; index++) {
            dataArray[index] = this.dataArray[index];
            goldArray[index] = this.goldArray[index];
            maskArray[index] = this.maskArray[index];
            linkArray[index] = this.linkArray[index];
        }
        System.arraycopy(this.noteArray, 0, noteArray, 0, noteCount);
    }
    /**
     * Reverse of copyTo with the same field pairs. The solution's arrays must be at least count
     * and noteCount long. A count of 0 leaves empty arrays here.
     */
    public void copyFrom(final PuzzleSolution solution) {
        final int count = solution.count;
        final int width = solution.width;
        final int noteCount = solution.noteCount;
        
        this.count = count;
        this.width = width;
        this.noteCount = noteCount;
        
        final int[] dataArray = this.dataArray = new int[count];
        final int[] goldArray = this.goldArray = new int[count];
        final int[] maskArray = this.maskArray = new int[count];
        final int[] linkArray = this.linkArray = new int[count];
        final int[] noteArray = this.noteArray = new int[noteCount];
        for (var index = 0; index < count; index++) {
            dataArray[index] = solution.values[index];
            goldArray[index] = solution.secondary[index];
            maskArray[index] = solution.given[index];
            linkArray[index] = solution.bits[index];
        }
        System.arraycopy(solution.order, 0, noteArray, 0, noteCount);
    }
}
