package savedata;

import java.util.ArrayList;

/**
 * Has no fields; constructing one leaves no state behind.
 */
public class ScratchHolder {
    public ScratchHolder() {
        // The list is created but not kept
        new ArrayList<>();
    }
}
