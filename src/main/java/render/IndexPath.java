/*
 * Holds a fixed-size sequence of glyph indices for one line of text, with -1 marking unused slots.
 * Digit writers clear it and append indices in order, sameAs detects a change between two paths,
 * and toString turns a path back into characters.
 */
package render;

import s4.GlyphAtlas;

public class IndexPath {
    
    public final int[] indices;
    public final int dotIndex;
    public final int colonIndex;
    public final int hashIndex;

    /**
     * Separator indices are looked up once, so paths built from the same atlas hold matching
     * values.
     */
    public IndexPath(int size, GlyphAtlas atlas) {
        // maximum size
        this.indices = new int[size];
        // look up the glyph indices of the separators
        this.dotIndex = atlas.indexOf(".");
        this.colonIndex = atlas.indexOf(":");
        this.hashIndex = atlas.indexOf("#");
        this.clear();
    }

    public static boolean sameAs(IndexPath a, IndexPath b) {
        if(a.indices.length != b.indices.length) {
            return false;
        }
        int count = a.indices.length;
        for(int i=0; i<count; i++) {
            if(a.indices[i] != b.indices[i]) {
                return false;
            }
        }
        if(a.dotIndex != b.dotIndex) {
            return false;
        }
        if(a.colonIndex != b.colonIndex) {
            return false;
        }
        return true;
    }

    public void clear() {
        int count = this.indices.length;
        for(int i=0; i<count; i++) {
            this.indices[i] = -1;
        }
    }
    
    /**
     * Returns the next free slot, or the same slot when skipped, so calls can chain; a slot at or
     * past the array length throws ArrayIndexOutOfBoundsException.
     */
    public int append(boolean isNeeded, int slot, int value) {
        if(!isNeeded) {
            return slot;
        }
        this.indices[slot] = value;
        return (slot + 1);
    }
    
    public void copyFrom(IndexPath other) {
        int length = this.indices.length;
        // Copies as many entries as this path holds, so other must be at least as long.
        System.arraycopy(other.indices, 0, this.indices, 0, length);
    }
    
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for(int index : this.indices) {
            if(index >= 0) {
                // Values 0 to 9 print as the digit itself, since the digit writers store digit
                // values directly as glyph indices; index 7 prints "7".
                if(index <= 9) {
                    out.append(index);
                }
                if(index == this.dotIndex) {
                    out.append(".");
                }
                if(index == this.colonIndex) {
                    out.append(":");
                }
                if(index == this.hashIndex) {
                    out.append("#");
                }
            }
        }
        return out.toString();
    }

}
