package app.palette;

import app.browse.TypedItem;

public class WidthSpec extends TypedItem {
	public final int value;

	/**
	 * Type code 6; each spec class here passes a different code.
	 */
	public WidthSpec(int value) {
		super(6);
		this.value = value;
	}
}
