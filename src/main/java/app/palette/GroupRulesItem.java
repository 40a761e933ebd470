/*
 * List item of type code 2 carrying one int value fixed at construction.
 */
package app.palette;

import app.browse.TypedItem;

public class GroupRulesItem extends TypedItem {
	public final int value;

	/**
	 * Type code 2; each item class here passes a different code.
	 */
	public GroupRulesItem(int value) {
		super(2);
		this.value = value;
	}
}
