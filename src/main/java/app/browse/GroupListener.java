/*
 * Has a single method, so a host can supply it as a lambda, as SectionFragment does.
 */
package app.browse;

/**
 * Told by GroupAdapter which position to scroll to, so the group at the top shows first.
 */
public interface GroupListener {
    void scrollTo(int position);
}
