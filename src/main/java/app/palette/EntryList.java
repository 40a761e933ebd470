/*
 * Ordered favorite pairs, with a lookup that matches type without regard to case and size exactly.
 */
package app.palette;

import java.util.ArrayList;

public class EntryList {
	public final ArrayList<EntryItem> entries = new ArrayList<EntryItem>();

	/**
	 * Returns the first matching position, or -1 when absent; for example, ("a", 9) against [("A",
	 * 9)] gives 0.
	 */
	public int indexOf(String targetType, int targetSize) {
		int numEntries = entries.size();
		for (int i = 0; i < numEntries; ++i) {
			EntryItem entryItem = entries.get(i);
			if (!entryItem.targetType.equalsIgnoreCase(targetType))
				continue;
			if (entryItem.targetSize != targetSize)
				continue;
			return i;
		}
		return -1;
	}

	public boolean isEmpty() {
		return !(entries.size() > 0);
	}
}
