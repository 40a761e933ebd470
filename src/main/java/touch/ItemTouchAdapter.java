/*
 * Receives each drag step as a source and a target adapter position.
 */
package touch;

/**
 * An adapter whose items can be dragged to another position.
 */
public interface ItemTouchAdapter {
    void onItemMove(int source, int target);
}
