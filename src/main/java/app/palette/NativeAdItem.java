/*
 * List item of type code 6, the view type NativeAdViewHolder uses, with one fixed int value.
 */
package app.palette;

import app.browse.TypedItem;

public class NativeAdItem extends TypedItem {
	public final int value;

	/**
	 * Type code 6; each item class here passes a different code.
	 */
	public NativeAdItem(int value) {
		super(6);
		this.value = value;
	}
}
