/*
 * Splits a value from 0 to 99 into tens and ones and writes them into an IndexPath as digit glyph
 * indices, dropping a leading zero.
 */
package render;

import debug.Assertions;

public class TwoDigits {
    
    public boolean valid;
    public int tens;
    public int ones;

    public TwoDigits() {
        this.reset();
    }

    public void reset() {
        this.valid = false;
        this.tens = -1;
        this.ones = -1;
    }
    
    public void set(int value) {
        this.valid = false;
        // Values outside 0 to 99 leave valid false and keep the previous digits.
        if(value < 0) {
            return;
        }
        if(value > 99) {
            return;
        }
        // long division means we start with smallest unit and work our way up
        long temp1 = value;
        long temp2 = temp1 % 10L;
        this.ones = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.tens = (int)temp2;
        temp1 /= 10l;
        if(temp1 > 0L) {
            // remaining units should all be zero
            return;
        }
        this.valid = true;
    }

    public void write(IndexPath path) {
        path.clear();
        if(!this.valid) {
            return;
        }
        int slot = 0;
        {
            // 7 writes just "7", 42 writes "4" then "2", and 0 writes "0" because the ones digit
            // always appears.
            slot = path.append(this.tens > 0, slot, this.tens);
            slot = path.append(true, slot, this.ones);
            if(slot > 2) {
                Assertions.fail();
            }
        }
    }

    /**
     * An out-of-range value leaves the path cleared, with every slot at -1.
     */
    public void writeValue(IndexPath path, int value) {
        this.set(value);
        this.write(path);
    }

}
