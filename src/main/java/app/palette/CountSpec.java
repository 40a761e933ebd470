package app.palette;

import app.browse.TypedItem;

public class CountSpec extends TypedItem {
	public final int value;

	/**
	 * Type code 2; each spec class here passes a different code.
	 */
	public CountSpec(int value) {
		super(2);
		this.value = value;
	}
}
