/*
 * List item of type code 1 that points at one entry by two indexes: the group, then the entry
 * within it.
 */
package app.palette;

import app.browse.TypedItem;

public class GroupEntryItem extends TypedItem {
	public final int groupIndex;
	public final int entryIndex;

	/**
	 * Type code 1; each item class here passes a different code.
	 */
	public GroupEntryItem(int groupIndex, int entryIndex) {
		super(1);
		this.groupIndex = groupIndex;
		this.entryIndex = entryIndex;
	}
}
