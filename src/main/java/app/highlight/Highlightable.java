/*
 * Both calls take and return nothing, so the caller only switches the card's look.
 */
package app.highlight;

/**
 * A card that is highlighted while it is dragged.
 */
public interface Highlightable {
    void highlight();

    void clearHighlight();
}
