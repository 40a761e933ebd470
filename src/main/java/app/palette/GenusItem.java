/*
 * List item of type code 5 carrying one int value fixed at construction.
 */
package app.palette;

import app.browse.TypedItem;

public class GenusItem extends TypedItem {
	public final int value;

	/**
	 * Type code 5; each item class here passes a different code.
	 */
	public GenusItem(int value) {
		super(5);
		this.value = value;
	}
}
