/*
 * List item of type code 0 carrying one int value fixed at construction.
 */
package app.palette;

import app.browse.TypedItem;

public class GroupItem extends TypedItem {
	public final int value;

	/**
	 * Type code 0; each item class here passes a different code.
	 */
	public GroupItem(int value) {
		super(0);
		this.value = value;
	}
}
