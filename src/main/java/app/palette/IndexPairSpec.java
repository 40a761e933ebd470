package app.palette;

import app.browse.TypedItem;

public class IndexPairSpec extends TypedItem {
	public final int row;
	public final int column;

	/**
	 * Type code 1; each spec class here passes a different code.
	 */
	public IndexPairSpec(int row, int column) {
		super(1);
		this.row = row;
		this.column = column;
	}
}
