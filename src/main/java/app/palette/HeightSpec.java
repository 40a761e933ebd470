package app.palette;

import app.browse.TypedItem;

public class HeightSpec extends TypedItem {
	public final int value;

	/**
	 * Type code 5; each spec class here passes a different code.
	 */
	public HeightSpec(int value) {
		super(5);
		this.value = value;
	}
}
