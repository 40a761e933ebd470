package app.map;

import app.util.PixelCanvas;

/**
 * Supplies the text of an asset by its path and a blank canvas of a given size.
 */
public interface BoardSource
{
	public abstract String readAsset(final String key);
	
	public abstract PixelCanvas createCanvas(final int width, final int height);
}
