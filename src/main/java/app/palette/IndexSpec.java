package app.palette;

import app.browse.TypedItem;

public class IndexSpec extends TypedItem {
	public final int value;

	/**
	 * Type code 0; each spec class here passes a different code.
	 */
	public IndexSpec(int value) {
		super(0);
		this.value = value;
	}
}
