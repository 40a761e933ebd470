package app.puzzle;

/**
 * Display flags start off with index -1, and copyFrom copies all six fields.
 */
public abstract class RenderSettings implements Runnable {

	public boolean hasBorder;
	public boolean hasFill;
	public boolean hasShadow;
	public boolean hasGlow;
	public int index;
	public boolean selected;

	protected RenderSettings() {
		this.hasBorder = false;
		this.hasFill = false;
		this.hasShadow = false;
		this.hasGlow = false;
		this.index = -1;
		this.selected = false;
	}

	public void copyFrom(RenderSettings that) {
		this.hasBorder = that.hasBorder;
		this.hasFill = that.hasFill;
		this.hasShadow = that.hasShadow;
		this.hasGlow = that.hasGlow;
		this.index = that.index;
		this.selected = that.selected;
	}

	public void setAll(
			boolean hasBorder,
			boolean hasFill,
			boolean hasShadow,
			boolean hasGlow,
			int index,
			boolean selected) {
		this.hasBorder = hasBorder;
		this.hasFill = hasFill;
		this.hasShadow = hasShadow;
		this.hasGlow = hasGlow;
		this.index = index;
		this.selected = selected;
	}

}
