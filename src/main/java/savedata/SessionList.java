/*
 * Plain holder; VarietyListSettings replaces and reads its sessions list in order.
 */
package savedata;

import java.util.ArrayList;

/**
 * Ordered list of saved sessions held by a SessionSnapshot.
 */
public class SessionList {
    public final ArrayList<SessionState> sessions = new ArrayList<SessionState>();
}
