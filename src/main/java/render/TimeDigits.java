package render;

import debug.Assertions;

public class TimeDigits {
    
    public boolean valid;
    public int digit1;
    public int digit2;
    public int digit3;
    public int digit4;
    public int digit5;
    public int digit6;
    public int digit7;
    public int digit8;
    public int digit9;

    public TimeDigits() {
        this.reset();
    }

    public void reset() {
        this.valid = false;
        this.digit1 = -1;
        this.digit2 = -1;
        this.digit3 = -1;
        this.digit4 = -1;
        this.digit5 = -1;
        this.digit6 = -1;
        this.digit7 = -1;
        this.digit8 = -1;
        this.digit9 = -1;
    }
    
    /**
     * value is in milliseconds. Digits run from hundredths (digit1) up to hundreds of hours
     * (digit9). The tens of seconds and tens of minutes use base 6. At 1000 hours or more the
     * value is invalid.
     */
    public void set(long value) {
        boolean isValid = false;
        this.valid = isValid;
        if(value < 0L) {
            return;
        }
        // long division means we start with smallest unit and work our way up
        long temp1 = value;
        // Example: 3723456 ms gives digit1 5, digit2 4, digit3 3, digit5 2, digit7 1 and zeros
        // elsewhere.
        long temp2 = temp1 % 10L;
        // the millisecond digit is not shown
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.digit1 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.digit2 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.digit3 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 6L;
        this.digit4 = (int)temp2;
        temp1 /= 6l;
        temp2 = temp1 % 10L;
        this.digit5 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 6L;
        this.digit6 = (int)temp2;
        temp1 /= 6l;
        temp2 = temp1 % 10L;
        this.digit7 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.digit8 = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.digit9 = (int)temp2;
        temp1 /= 10l;
        if(temp1 > 0L) {
            // remaining units should all be zero
            return;
        }
        isValid = true;
        this.valid = isValid;
    }

    /**
     * Digit values go into the path directly as glyph indices. Leading zero hours and tens of
     * minutes are dropped: 3723456 ms writes "1:02:03.45" in 10 slots. limit 0 ends at seconds and
     * 1 adds tenths; any other value adds hundredths.
     */
    public void write(IndexPath path, int limit) {
        path.clear();
        if(!this.valid) {
            return;
        }
        int slot = 0;
        {
            boolean ok = false;
            ok |= (this.digit9 > 0);
            slot = path.append(ok, slot, this.digit9);
            ok |= (this.digit8 > 0);
            slot = path.append(ok, slot, this.digit8);
            ok |= (this.digit7 > 0);
            slot = path.append(ok, slot, this.digit7);
            // The hours colon appears only once an hour digit has been written.
            slot = path.append(ok, slot, path.colonIndex);
            ok |= (this.digit6 > 0);
            slot = path.append(ok, slot, this.digit6);
            slot = path.append(true, slot, this.digit5);
            slot = path.append(true, slot, path.colonIndex);
            slot = path.append(true, slot, this.digit4);
            slot = path.append(true, slot, this.digit3);
            if(slot > 12) {
                Assertions.fail();
            }
            if(limit == 0) {
                return;
            }
            slot = path.append(true, slot, path.dotIndex);
            slot = path.append(true, slot, this.digit2);
            if(slot > 12) {
                Assertions.fail();
            }
            if(limit == 1) {
                return;
            }
            slot = path.append(true, slot, this.digit1);
            if(slot > 12) {
                Assertions.fail();
            }
        }
    }

}
