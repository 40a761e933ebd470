/*
 * Splits a millisecond count into clock digits from hundredths up to hundreds of hours and writes
 * them into an IndexPath as glyph indices with colon and dot separators. set must run before
 * write, and write leaves the path empty when the last set was out of range.
 */
package render;

import debug.Assertions;

public class TimeDigits {
    
    public boolean valid;
    public int hundredths;
    public int tenths;
    public int seconds;
    public int tensOfSeconds;
    public int minutes;
    public int tensOfMinutes;
    public int hours;
    public int tensOfHours;
    public int hundredsOfHours;

    public TimeDigits() {
        this.reset();
    }

    public void reset() {
        this.valid = false;
        this.hundredths = -1;
        this.tenths = -1;
        this.seconds = -1;
        this.tensOfSeconds = -1;
        this.minutes = -1;
        this.tensOfMinutes = -1;
        this.hours = -1;
        this.tensOfHours = -1;
        this.hundredsOfHours = -1;
    }
    
    /**
     * value is in milliseconds. Digits run from hundredths up to hundreds of hours. The tens of
     * seconds and tens of minutes use base 6. At 1000 hours or more the value is invalid.
     */
    public void set(long value) {
        this.valid = false;
        // A negative value leaves valid false but keeps the digits from the previous set.
        if(value < 0L) {
            return;
        }
        // long division means we start with smallest unit and work our way up
        long temp1 = value;
        // Example: 3723456 ms gives hundredths 5, tenths 4, seconds 3, minutes 2, hours 1 and
        // zeros elsewhere.
        long temp2 = temp1 % 10L;
        // the millisecond digit is not shown
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.hundredths = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.tenths = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.seconds = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 6L;
        this.tensOfSeconds = (int)temp2;
        temp1 /= 6l;
        temp2 = temp1 % 10L;
        this.minutes = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 6L;
        this.tensOfMinutes = (int)temp2;
        temp1 /= 6l;
        temp2 = temp1 % 10L;
        this.hours = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.tensOfHours = (int)temp2;
        temp1 /= 10l;
        temp2 = temp1 % 10L;
        this.hundredsOfHours = (int)temp2;
        temp1 /= 10l;
        // Anything left after hundreds of hours means 1000 hours or more, that is 3,600,000,000 ms
        // and up; the digit fields still hold the lower digits.
        if(temp1 > 0L) {
            // remaining units should all be zero
            return;
        }
        this.valid = true;
    }

    /**
     * Leading hour and tens-of-minutes digits are dropped until the first non-zero one, while
     * minutes and seconds always show. Example: with limit 2, 3723456 ms writes "1:02:03.45" and
     * 65432 ms writes "1:05.43".
     */
    public void write(IndexPath path, int limit) {
        path.clear();
        if(!this.valid) {
            return;
        }
        int slot = 0;
        {
            boolean ok = false;
            ok |= (this.hundredsOfHours > 0);
            slot = path.append(ok, slot, this.hundredsOfHours);
            ok |= (this.tensOfHours > 0);
            slot = path.append(ok, slot, this.tensOfHours);
            ok |= (this.hours > 0);
            slot = path.append(ok, slot, this.hours);
            // The colon after the hours appears only once some hour digit was written.
            slot = path.append(ok, slot, path.colonIndex);
            ok |= (this.tensOfMinutes > 0);
            slot = path.append(ok, slot, this.tensOfMinutes);
            slot = path.append(true, slot, this.minutes);
            slot = path.append(true, slot, path.colonIndex);
            slot = path.append(true, slot, this.tensOfSeconds);
            slot = path.append(true, slot, this.seconds);
            // The longest output, three hour digits, a colon, four minute and second digits around
            // a colon, the dot and two fraction digits, fills exactly 12 slots.
            if(slot > 12) {
                Assertions.fail();
            }
            // limit 0 stops after whole seconds, 1 adds the dot and tenths, and any other value
            // adds hundredths too.
            if(limit == 0) {
                return;
            }
            slot = path.append(true, slot, path.dotIndex);
            slot = path.append(true, slot, this.tenths);
            if(slot > 12) {
                Assertions.fail();
            }
            if(limit == 1) {
                return;
            }
            slot = path.append(true, slot, this.hundredths);
            if(slot > 12) {
                Assertions.fail();
            }
        }
    }

}
