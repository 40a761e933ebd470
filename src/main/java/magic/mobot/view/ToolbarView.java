/*
 * Lays out a toolbar grid for the board, with tool tiles at both outer columns (or rows, when
 * vertical) and one numbered digit tile per value between them, sized from the grid size. Each
 * added tile's index in cells is returned or recorded. onCellSelected compares a tapped tile's
 * index against those ids to call the matching BoardCallback method. applyState repaints the tiles
 * by choosing each one's frame from a BaseTask's flags and selected digit, then invalidates the
 * view.
 */
package magic.mobot.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;

import app.action.BaseTask;
import app.action.BoardCallback;
import debug.Assertions;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class ToolbarView extends TileBoardView {
	private final BaseActivity activity;
	private final BoardCallback listener;
	/**
	 * Maps a digit tile's index in cells to its 0-based value, so tapping the tile labelled "5"
	 * yields 4.
	 */
	private final HashMap<Integer, Integer> indexMap;
	/**
	 * Tool ids are positions in cells. The tools are added first in a fixed order, so undo is 0
	 * through treeId2 at 7, and the digit tiles follow from 8.
	 */
	private final int undoId;
	private final int cleanId;
	private final int splitId;
	private final int notesId;
	private final int zoomId;
	private final int zoomId2;
	private final int treeId;
	private final int treeId2;
	public ToolbarView(BaseActivity activity, BoardCallback listener, int gridSize, boolean horizontal) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		indexMap = new HashMap<Integer, Integer>();
		// The counts must be set before any add call, since every Tile is built from rowCount and
		// columnCount. A horizontal 9-grid gets 3 rows by 5 columns, with tools in columns 0 and 4
		// and digits in columns 1 to 3. Sizes other than 4, 6, 9, 12 and 16 leave the count at -1.
		if (horizontal) {
			rowCount = 3;
			columnCount = -1;
			if (gridSize == 4 || gridSize == 6) {
				columnCount = 4;
			}
			if (gridSize == 9) {
				columnCount = 5;
			}
			if (gridSize == 12) {
				columnCount = 6;
			}
			if (gridSize == 16) {
				columnCount = 8;
			}
		} else {
			columnCount = 3;
			rowCount = -1;
			if (gridSize == 4 || gridSize == 6) {
				rowCount = 4;
			}
			if (gridSize == 9) {
				rowCount = 5;
			}
			if (gridSize == 12) {
				rowCount = 6;
			}
			if (gridSize == 16) {
				rowCount = 8;
			}
		}
		// Mode-1 tools sit at both ends. The two mode-2 tiles reuse cells already taken, zoomId2
		// the undo cell and treeId2 the tree cell, and differ only in their junction value.
		if (horizontal) {
			undoId = addButton("undo", 0, 0, R.drawable.ic_tool_undo, 1);
			cleanId = addButton("clean", 1, 0, R.drawable.ic_tool_clean, 1);
			zoomId = addZoomButton("zoom", 2, 0,
					R.drawable.ic_tool_zoom, R.drawable.ic_tool_zoom_alternate, 1);
			treeId = addButton("tree", 0, columnCount - 1,
					R.drawable.ic_tool_tree, 1);
			splitId = addButton("split", 1, columnCount - 1,
					R.drawable.ic_tool_split, 1);
			notesId = addZoomButton("notes", 2, columnCount - 1,
					R.drawable.ic_tool_notes, R.drawable.ic_tool_notes_alternate, 1);
			zoomId2 = addZoomButton("zoom", 0, 0,
					R.drawable.ic_tool_zoom, R.drawable.ic_tool_zoom_alternate, 2);
			treeId2 = addButton("tree", 0, columnCount - 1,
					R.drawable.ic_tool_tree, 2);
		} else {
			undoId = addButton("undo", 0, 0, R.drawable.ic_tool_undo, 1);
			cleanId = addButton("clean", 0, 1, R.drawable.ic_tool_clean, 1);
			zoomId = addZoomButton("zoom", 0, 2,
					R.drawable.ic_tool_zoom, R.drawable.ic_tool_zoom_alternate, 1);
			treeId = addButton("tree", rowCount - 1, 0,
					R.drawable.ic_tool_tree, 1);
			splitId = addButton("split", rowCount - 1, 1,
					R.drawable.ic_tool_split, 1);
			notesId = addZoomButton("notes", rowCount - 1, 2,
					R.drawable.ic_tool_notes, R.drawable.ic_tool_notes_alternate, 1);
			zoomId2 = addZoomButton("zoom", 0, 0,
					R.drawable.ic_tool_zoom, R.drawable.ic_tool_zoom_alternate, 2);
			treeId2 = addButton("tree", rowCount - 1, 0,
					R.drawable.ic_tool_tree, 2);
		}
		// Digit buttons: value, row, column
		if (gridSize == 4) {
			// Horizontally, four digits fill a 2x2 block; vertically, three fill row 1 and the
			// fourth sits centered in row 2, column 1.
			if (horizontal) {
				addValueButton(0, 0, 1);
				addValueButton(1, 0, 2);
				addValueButton(2, 1, 1);
				addValueButton(3, 1, 2);
			} else {
				addValueButton(0, 1, 0);
				addValueButton(1, 1, 1);
				addValueButton(2, 1, 2);
				addValueButton(3, 2, 1);
			}
		}
		if (gridSize == 6) {
			if (horizontal) {
				addValueButton(0, 0, 1);
				addValueButton(1, 0, 2);
				addValueButton(2, 1, 1);
				addValueButton(3, 1, 2);
				addValueButton(4, 2, 1);
				addValueButton(5, 2, 2);
			} else {
				addValueButton(0, 1, 0);
				addValueButton(1, 1, 1);
				addValueButton(2, 1, 2);
				addValueButton(3, 2, 0);
				addValueButton(4, 2, 1);
				addValueButton(5, 2, 2);
			}
		}
		if (gridSize == 9) {
			if (horizontal) {
				addValueButton(0, 0, 1);
				addValueButton(1, 0, 2);
				addValueButton(2, 0, 3);
				addValueButton(3, 1, 1);
				addValueButton(4, 1, 2);
				addValueButton(5, 1, 3);
				addValueButton(6, 2, 1);
				addValueButton(7, 2, 2);
				addValueButton(8, 2, 3);
			} else {
				addValueButton(0, 1, 0);
				addValueButton(1, 1, 1);
				addValueButton(2, 1, 2);
				addValueButton(3, 2, 0);
				addValueButton(4, 2, 1);
				addValueButton(5, 2, 2);
				addValueButton(6, 3, 0);
				addValueButton(7, 3, 1);
				addValueButton(8, 3, 2);
			}
		}
		if (gridSize == 12) {
			if (horizontal) {
				addValueButton(0, 0, 1);
				addValueButton(1, 0, 2);
				addValueButton(2, 0, 3);
				addValueButton(3, 0, 4);
				addValueButton(4, 1, 1);
				addValueButton(5, 1, 2);
				addValueButton(6, 1, 3);
				addValueButton(7, 1, 4);
				addValueButton(8, 2, 1);
				addValueButton(9, 2, 2);
				addValueButton(10, 2, 3);
				addValueButton(11, 2, 4);
			} else {
				addValueButton(0, 1, 0);
				addValueButton(1, 1, 1);
				addValueButton(2, 1, 2);
				addValueButton(3, 2, 0);
				addValueButton(4, 2, 1);
				addValueButton(5, 2, 2);
				addValueButton(6, 3, 0);
				addValueButton(7, 3, 1);
				addValueButton(8, 3, 2);
				addValueButton(9, 4, 0);
				addValueButton(10, 4, 1);
				addValueButton(11, 4, 2);
			}
		}
		if (gridSize == 16) {
			if (horizontal) {
				addValueButton(0, 0, 1);
				addValueButton(1, 0, 2);
				addValueButton(2, 0, 3);
				addValueButton(3, 0, 4);
				addValueButton(4, 0, 5);
				addValueButton(5, 0, 6);
				addValueButton(6, 1, 1);
				addValueButton(7, 1, 2);
				addValueButton(8, 1, 3);
				addValueButton(9, 1, 4);
				addValueButton(10, 1, 5);
				addValueButton(11, 1, 6);
				// The third row holds only four digits, so they start at column 2 to sit centered
				// among digit columns 1 to 6.
				addValueButton(12, 2, 2);
				addValueButton(13, 2, 3);
				addValueButton(14, 2, 4);
				addValueButton(15, 2, 5);
			} else {
				addValueButton(0, 1, 0);
				addValueButton(1, 1, 1);
				addValueButton(2, 1, 2);
				addValueButton(3, 2, 0);
				addValueButton(4, 2, 1);
				addValueButton(5, 2, 2);
				addValueButton(6, 3, 0);
				addValueButton(7, 3, 1);
				addValueButton(8, 3, 2);
				addValueButton(9, 4, 0);
				addValueButton(10, 4, 1);
				addValueButton(11, 4, 2);
				addValueButton(12, 5, 0);
				addValueButton(13, 5, 1);
				addValueButton(14, 5, 2);
				// The sixteenth digit sits alone in row 6, centered in the middle column.
				addValueButton(15, 6, 1);
			}
		}
	}
	@Override
	protected void onCellSelected(String tileKey) {
		if (activity == null) return;
		if (activity.isDestroyed()) return;
		if (activity.isFinishing()) return;
		performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		// A tap that yields an empty key resets the cursor instead of matching a tile.
		if (tileKey.isEmpty()) {
			listener.resetCursor();
			return;
		}
		int tileIndex = findCellIndex(tileKey);
		if (tileIndex < 0) {
			Assertions.fail();
		}
		// The checks are separate ifs, but each tile index matches at most one id or one indexMap
		// entry, so one tap fires one callback. Both zoom tiles toggle zoom and both tree tiles
		// open the board list.
		if (tileIndex == cleanId) {
			listener.removeValue();
		}
		if (tileIndex == splitId) {
			listener.requestBranches();
		}
		if (tileIndex == notesId) {
			listener.toggleNotes();
		}
		if (tileIndex == undoId) {
			listener.undoLastMove();
		}
		if (tileIndex == zoomId) {
			listener.toggleZoom();
		}
		if (tileIndex == zoomId2) {
			listener.toggleZoom();
		}
		if (tileIndex == treeId) {
			listener.openBoardList();
		}
		if (tileIndex == treeId2) {
			listener.openBoardList();
		}
		if (indexMap.containsKey(tileIndex)) {
			// setDigit receives the 0-based value, not the label.
			int selectedValue = indexMap.get(tileIndex).intValue();
			listener.setDigit(selectedValue);
		}
	}
	/**
	 * Adds a one-cell tool tile with the same icon in two frames, darker grey at frame 0 and
	 * lighter grey at frame 1, and returns its index in cells.
	 */
	protected int addButton(String key, int row, int column, int icon, int mode) {
		Tile tile = new Tile(column, column + 1, columnCount, row, row + 1, rowCount);
		tile.key = key;
		tile.junction = mode;
		TileFrame face;
		Bitmap iconBitmap = loadBitmap(icon);
		tile.frames = new TileFrame[2];
		face = new TileFrame(0xFFAFAFAF, iconBitmap, null);
		tile.frames[0] = face;
		face = new TileFrame(0xFFDFDFDF, iconBitmap, null);
		tile.frames[1] = face;
		int tileIndex = cells.size();
		cells.add(tile);
		return tileIndex;
	}
	/**
	 * Like addButton, but frame 1 switches to the alternate icon on a yellow background;
	 * applyState picks that frame when zoom or notes is on.
	 */
	protected int addZoomButton(String key, int row, int column, int iconSelect, int iconAlternate, int mode) {
		Tile tile = new Tile(column, column + 1, columnCount, row, row + 1, rowCount);
		tile.key = key;
		tile.junction = mode;
		TileFrame face;
		Bitmap selectBitmap = loadBitmap(iconSelect);
		Bitmap alternateBitmap = loadBitmap(iconAlternate);
		tile.frames = new TileFrame[2];
		face = new TileFrame(0xFFBFBFBF, selectBitmap, null);
		tile.frames[0] = face;
		face = new TileFrame(0xFFFFFF7F, alternateBitmap, null);
		tile.frames[1] = face;
		int tileIndex = cells.size();
		cells.add(tile);
		return tileIndex;
	}
	/**
	 * Digit tile whose key is the 0-based value as text and whose label is one higher. Its three
	 * frames (grey, light blue, green) are the ones applyState picks for other digits, for the
	 * digit equal to state.index, and for that digit when state.selected is set.
	 */
	protected void addValueButton(int key, int row, int column) {
		Tile tile = new Tile(column, column + 1, columnCount, row, row + 1, rowCount);
		tile.key = Integer.toString(key);
		tile.junction = 1;
		TileFrame face;
		String label = Integer.toString(key + 1);
		tile.frames = new TileFrame[3];
		face = new TileFrame(0xFFDFDFDF, null, label);
		tile.frames[0] = face;
		face = new TileFrame(0xFFB3B3FF, null, label);
		tile.frames[1] = face;
		face = new TileFrame(0xFF33E64D, null, label);
		tile.frames[2] = face;
		int tileIndex = cells.size();
		cells.add(tile);
		if (indexMap.containsKey(tileIndex)) {
			Assertions.fail();
		}
		indexMap.put(tileIndex, key);
	}
	/**
	 * true selects junction 2 and false junction 1, the two values the tiles were given as mode.
	 */
	public void setJunctionMode(boolean mode) {
		int junction = mode ? 2 : 1;
		setJunction(junction);
	}
	public void applyState(BaseTask state) {
		Tile zoomTile = cells.get(zoomId);
		zoomTile.frameIndex = (state.zoomOn) ? 1 : 0;
		Tile zoomTile2 = cells.get(zoomId2);
		zoomTile2.frameIndex = (state.zoomOn) ? 1 : 0;
		Tile notesTile = cells.get(notesId);
		notesTile.frameIndex = (state.notesOn) ? 1 : 0;
		Tile cleanTile = cells.get(cleanId);
		cleanTile.frameIndex = (state.canClean) ? 1 : 0;
		Tile splitTile = cells.get(splitId);
		splitTile.frameIndex = (state.canSplit) ? 1 : 0;
		Tile undoTile = cells.get(undoId);
		undoTile.frameIndex = 1;
		Tile treeTile = cells.get(treeId);
		treeTile.frameIndex = 1;
		Tile treeTile2 = cells.get(treeId2);
		treeTile2.frameIndex = 1;
		// Every digit resets to frame 0 first, so only the one matching state.index ends up
		// highlighted. With index 4, the tile labelled "5" gets frame 1, or 2 when selected is
		// set.
		for (Map.Entry<Integer, Integer> sel: indexMap.entrySet()) {
			Tile selectTile = cells.get(sel.getKey().intValue());
			selectTile.frameIndex = 0;
			int value = indexMap.get(sel.getKey()).intValue();
			if (value == state.index) {
				selectTile = cells.get(sel.getKey().intValue());
				selectTile.frameIndex = 1;
				if (state.selected) {
					selectTile = cells.get(sel.getKey().intValue());
					selectTile.frameIndex = 2;
				}
			}
		}
		invalidate();
	}
}
