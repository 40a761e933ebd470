/*
 * Keeps a typed value beside the value it started with, and turns it to and from text for the
 * Setting base class. Subclasses supply only valueOf, the parse from text. The full form always
 * writes the current value. The compact form writes nothing while the value equals the initial
 * one, and reads an empty text back as a reset.
 */
package settings;

import java.util.Objects;

/**
 * A single value written as text, starting at (and reset to) its initial value.
 */
public abstract class ValueSetting<T> extends Setting {
    private final T initial;
    private T value;

    protected ValueSetting(final String name, final T initial) {
        super(name);
        this.initial = initial;
        this.value = initial;
    }

    public T get() {
        return value;
    }

    public void set(final T value) {
        this.value = value;
    }

    @Override
    public void reset() {
        value = initial;
    }

    @Override
    protected String toText() {
        return String.valueOf(value);
    }

    protected abstract T valueOf(String text);

    @Override
    protected void fromText(final String text) {
        value = valueOf(text);
    }

    /**
     * In a list's text the initial value is left empty.
     */
    @Override
    protected String toCompact(final int level) {
        // deepEquals compares arrays element by element, so an array value with the same contents
        // as initial still writes "".
        return Objects.deepEquals(value, initial) ? "" : toText();
    }

    @Override
    protected void fromCompact(final String text, final int level) {
        if (text.isEmpty()) {
            reset();
        } else {
            fromText(text);
        }
    }
}
