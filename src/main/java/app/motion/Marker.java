/*
 * Marker keeps no fields; Catalog only stores one per entry.
 */
package app.motion;

import java.util.ArrayList;

public class Marker {
    public Marker() {
        new ArrayList<>();
    }
}
