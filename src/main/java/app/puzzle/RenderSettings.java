/*
 * Runnable holder of four flags, an index and a selection flag. They start false with index -1,
 * and both copyFrom and setAll overwrite all six together.
 */
package app.puzzle;

public abstract class RenderSettings implements Runnable {

	public boolean zoomOn;
	public boolean notesOn;
	public boolean canClean;
	public boolean canSplit;
	public int index;
	public boolean selected;

	protected RenderSettings() {
		this.zoomOn = false;
		this.notesOn = false;
		this.canClean = false;
		this.canSplit = false;
		this.index = -1;
		this.selected = false;
	}

	/**
	 * Copies field by field, so the two objects share no state afterwards.
	 */
	public void copyFrom(RenderSettings that) {
		this.zoomOn = that.zoomOn;
		this.notesOn = that.notesOn;
		this.canClean = that.canClean;
		this.canSplit = that.canSplit;
		this.index = that.index;
		this.selected = that.selected;
	}

	public void setAll(
			boolean zoomOn,
			boolean notesOn,
			boolean canClean,
			boolean canSplit,
			int index,
			boolean selected) {
		this.zoomOn = zoomOn;
		this.notesOn = notesOn;
		this.canClean = canClean;
		this.canSplit = canSplit;
		this.index = index;
		this.selected = selected;
	}

}
