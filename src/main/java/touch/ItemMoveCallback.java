/*
 * Connects an ItemTouchHelper to an ItemTouchAdapter. Each drag step passes the source and target
 * adapter positions to the adapter. A Highlightable holder is highlighted from the start of the
 * drag until clearView ends it.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.highlight.Highlightable;

/**
 * Drag up or down after a long press moves the item in the adapter; the dragged card is
 * highlighted until it is dropped. Swiping does nothing.
 */
public class ItemMoveCallback extends ItemTouchHelper.SimpleCallback {
    private final ItemTouchAdapter adapter;

    public ItemMoveCallback(ItemTouchAdapter adapter) {
        // Dragging is allowed up and down only; the swipe flags are zero, so no swipe starts and
        // onSwiped is not reached.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was made, so it keeps the dragged holder
        // at the new place; the adapter must have moved its data by then.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).highlight();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).clearHighlight();
        }
    }
}
