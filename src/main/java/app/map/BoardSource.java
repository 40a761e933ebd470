package app.map;

import app.util.PixelCanvas;

/**
 * Supplies text by key and a cell image by row and column.
 */
public interface BoardSource
{
	public abstract String lookupString(final String key);
	
	public abstract PixelCanvas cellAt(final int rowValue, final int columnValue);
}
