package app.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose view type is fixed by its subclass: 0, 1, 2, 3, 5 or 6.
 */
public abstract class CardViewHolder extends RecyclerView.ViewHolder {
    private final int type;

    protected CardViewHolder(View view, int type) {
        super(view);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
