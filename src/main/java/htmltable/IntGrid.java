package htmltable;

/**
 * a reusable grid of ints intended to act as a lookup table, stored row by row.
 */
public class IntGrid {
    public int width;
    public int height;
    public int[] cells;

    public void reset() {
        width = 0;
        height = 0;
        cells = null;
    }

    /**
     * Row-major, with no bounds check: at width 4, (1, 2) maps to 1 + 2 * 4 = 9.
     */
    public int indexOf(int x, int y) {
        return x + y * width;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Equal dimensions keep the old array and its contents; otherwise a new zero-filled array
     * replaces it.
     */
    public void resize(int x, int y) {
        if ((x == width) && (y == height)) {
            return;
        }
        cells = new int[x * y];
        width = x;
        height = y;
    }
}
