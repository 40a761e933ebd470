/*
 * Keeps the player-facing board state for a tree of puzzle nodes: each node carries its own cursor
 * and solution, and every action here reads or edits the cursor and solution of PuzzleTree's
 * current node. Cell picks, value picks and the notes flag combine in selectCell and toggleValue
 * to decide whether a value is only highlighted or written into the tree as a value or a flag.
 * rebuildMarkers turns the cursor, solution and SelectionState into per-cell and per-candidate
 * codes, and notifyView pushes cursor flags to the refresh task. createBranches splits the current
 * leaf into one child per chosen value, and the board methods select, promote or delete nodes by
 * key.
 */
package app.map;

import app.action.BaseTask;
import app.action.FlagBufferTask;
import app.model.Layout;
import app.model.Span;
import app.puzzle.PuzzleTree;
import solution.Bits;
import solution.PuzzleSolution;
import app.tree.NodeCursor;
import app.tree.Node;
import app.tree.NodeInfo;
import app.scene.SceneEntity;
import app.tree.TreeBuilder;
import debug.Assertions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import savedata.SessionList;
import savedata.TextHolder;

public class BoardModel
{
	private final ChartModel chart;
	private final SelectionState selection;

	public final PuzzleTree tree;
	private final FlagBufferTask snapshotTask;
	private final BaseTask refreshTask;
	private final boolean keepFocus;

	/**
	 * One code per cell, rebuilt by rebuildMarkers: 0 by default, 3 when the cell holds the
	 * cursor's value, 1 for the cursor cell, and 2 for inactive cells or, once errors are shown,
	 * for cells whose value differs from secondary.
	 */
	public final int[] rowState;
	/**
	 * One code per cell and value, at index cell * valueCount + value: 4 by default and 5 where
	 * the cell's candidate bits include the cursor's value. With 9 values, cell 2 and value 3 sit
	 * at index 21.
	 */
	public final int[] cellState;

	/**
	 * Sized to layout.count, one slot per value, and refilled by each requestBranches call.
	 */
	private final boolean[] candidateBuffer;

	public BoardModel(final GameTasks tasks, final ChartModel model, final SelectionState selectionModel, final PuzzleTree tree, final boolean keepFocus)
	{
		this.chart = model;
		this.selection = selectionModel;
		this.tree = tree;
		
		this.snapshotTask = tasks.getSnapshotTask();
		this.refreshTask = tasks.getRefreshTask();
		this.keepFocus = keepFocus;
		
		final Layout layoutInfo = model.model.layout;
		final int valueCount = layoutInfo.count;
		final int row = layoutInfo.groupsOfCell.size();
		
		this.rowState = new int[row];
		this.cellState = new int[row * valueCount];	
		this.candidateBuffer = new boolean[valueCount];
		
		for(int i = 0; i < row; ++i)
		{
			this.rowState[i] = 0;
		}
		
		for(int i = 0; i < (row * valueCount); ++i)
		{
			this.cellState[i] = 4;
		}
		
		// Runs with hideErrors true, so only cells whose value differs from secondary get code 2
		// and no cursor highlights are set; a pending selection.selectedIndex is still moved onto
		// the cursor.
		this.rebuildMarkers(true);
	}
	
	public NodeCursor getCursor()
	{
		return this.tree.getCurrent().cursor;
	}
	
	public PuzzleSolution getGrid()
	{
		return this.tree.getCurrent().solution;
	}
	
	public void saveTo(final SessionList sessions, final TextHolder note)
	{
		this.tree.save(sessions, note);
	}
	
	public void clearSelection()
	{
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		if(activeCursor == null)
		{
			Assertions.fail();
		}
		
		activeCursor.cell = -1;
		activeCursor.value = -1;
		activeCursor.toggled = false;
	}
	
	public void notifyView()
	{
		if(this.refreshTask == null) { return; }
		
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		if (activeCursor == null)
		{
			Assertions.fail();
		}
		final PuzzleSolution activeGrid = this.tree.getCurrent().solution;
		if (activeGrid == null)
		{
			Assertions.fail();
		}
		
		final int cell = activeCursor.cell;
		// True only for a selected non-given cell that already holds a value or has at least one
		// candidate bit.
		final boolean canSetDigit = (cell < 0) ? (false) : (activeGrid.given[cell] == 0) && (activeGrid.values[cell] >= 0 || activeGrid.bits[cell] != 0);
		
		// Needs tree.hasFewNodes(), the same gate createBranches and requestBranches use, plus a
		// selected non-given cell with no value yet; an empty cell with candidate bits still
		// qualifies.
		final boolean canSetFlag  = (!this.tree.hasFewNodes() ) ? (false) : (activeCursor.cell < 0) ? (false) : (activeGrid.given[activeCursor.cell] == 0) && (activeGrid.values[activeCursor.cell] < 0);

		this.refreshTask.setAll(activeCursor.marks, activeCursor.locked, canSetDigit, canSetFlag, activeCursor.value, activeCursor.toggled);
		this.refreshTask.run();
	}
	
	/**
	 * A negative index clears the cursor; any other index goes to selectCell, which asserts it is
	 * below the grid's count.
	 */
	public void chooseCell(final int cell)
	{
		if(cell < 0)
		{
			this.clearSelection();	
			return;
		}
		
		this.selectCell(cell);
	}
	
	public void resetCursor()
	{
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		if(activeCursor == null)
		{
			Assertions.fail();
		}
		
		activeCursor.cell = -1;
		activeCursor.value = -1;
		activeCursor.toggled = false;
	}
	
	/**
	 * Always drops the pending value and its sticky toggle first, so a later cell pick writes
	 * nothing; a given cell is deselected instead of cleared, and only a selected non-given cell
	 * reaches tree.clearCell.
	 */
	public void removeValue()
	{
		final Node current = this.tree.getCurrent();
		if(current == null)
		{
			Assertions.fail();
		}
		
		final NodeCursor activeCursor = current.cursor;
		
		if(activeCursor == null)
		{
			Assertions.fail();
		}

		activeCursor.value = -1;
		activeCursor.toggled = false;
		
		final int selectedCell = activeCursor.cell;
		if(selectedCell < 0) { return; }
		
		if(current.solution.given[selectedCell] != 0)
		{
			activeCursor.cell = -1;
			return;
		}
		
		
		if(selectedCell >= 0)
		{
			final PuzzleSolution activeGrid = this.tree.getCurrent().solution;
			if(activeGrid == null)
			{
				Assertions.fail();
			}
			
			if(activeGrid.given[activeCursor.cell] != 0)
			{
				Assertions.fail();
			}
			
			this.tree.clearCell(activeCursor.cell);
			activeCursor.value = -1;
			activeCursor.toggled = false;
		}
	}
	
	public void shuffle(final Random rng)
	{
		this.tree.newGame(rng);
	}
	
	/**
	 * Picking the same value twice makes it sticky (toggled), which lets selectCell write it into
	 * each cell picked afterwards; either way the value is written at once into a selected cell,
	 * as a flag when locked and as a value otherwise. Example: with cell 10 selected and keepFocus
	 * false, toggleValue(3) writes 3 and deselects cell 10; a second toggleValue(3) then only sets
	 * toggled, since no cell is selected.
	 */
	public void toggleValue(final int value)
	{
		final Node current = this.tree.getCurrent();
		if(current == null)
		{
			Assertions.fail();
		}
		
		// Cursor reference must never be null
		final NodeCursor activeCursor = current.cursor;
		if(activeCursor == null)
		{
			Assertions.fail();
		}
		
		// Same value picked again: flip the toggle
		if(activeCursor.value == value)
		{
			if(activeCursor.toggled)
			{
				activeCursor.toggled = false;
			}
			else
			{
				activeCursor.toggled = true;
			}
		}
		
		// Different value picked
		else
		{	
			activeCursor.value = value;
			activeCursor.toggled = false;
		}
		
		final int selectedValue = activeCursor.value;
		if(selectedValue < 0) { return; } // nothing to assign, so skip
		
		final int selectedCell = activeCursor.cell;
		if(selectedCell < 0) { return; } // no cell to assign, so skip
		
		// A given cell cannot be written: the selection is dropped while the value stays pending.
		if(current.solution.given[selectedCell] != 0)
		{
			activeCursor.cell = -1;
			return;
		}
		
		// Currently editing for notes instead of values
		if(activeCursor.locked)
		{
			this.tree.setFlag(selectedCell, selectedValue);
		}
		
		// Currently editing for values
		else
		{
			this.tree.setValue(selectedCell, selectedValue);
		}
		
		// Reset the selected cell
		if(!this.keepFocus)
		{
			activeCursor.cell = -1;
		}
	}
	
	/**
	 * Lists every tree node sorted by label. isCurrent marks the nodes from the current one up to the
	 * root.
	 */
	public void collectSummaries(final ArrayList<SceneEntity> summaries)
	{
		if(summaries == null)
		{
			Assertions.fail();
		}
		
		summaries.clear();

		// Pairs each node key with its label so the list can be ordered by label and each node
		// found again by key.
		final class SortKey
		{
			public final String key;
			public final String sortKey;
			
			public SortKey(final String key, final String sortKey)
			{
				this.key = key;
				this.sortKey = sortKey;
			}
		}
		final ArrayList<SortKey> keys = new ArrayList<>();
		Set<Map.Entry<String, Node>> pairs = this.tree.nodes.entrySet();
		for (Map.Entry<String, Node> pair : pairs)
		{
			keys.add(new SortKey(pair.getKey(), pair.getValue().info.label));
		}

		final HashSet<String> activeKeys = new HashSet<>();
		String currentNode = this.tree.getCurrentName();
		// The walk ends at an empty parent, so the root's info.parent must be empty and every
		// parent key must exist in tree.nodes, or get returns null.
		while (!currentNode.isEmpty())
		{
			// Add to the list and walk back up the tree
			activeKeys.add(currentNode);
			currentNode = this.tree.nodes.get(currentNode).info.parent;
		}

		// Sort
		Collections.sort(keys, new Comparator<SortKey>()
		{
			@Override
			public int compare(final SortKey p1, final SortKey p2)
			{
				// String.compareTo orders labels by character code, and a child's label is its
				// parent's label plus " => [..]", so a parent sorts before its children, e.g. "R"
				// before "R => [03,07,01]".
				return p1.sortKey.compareTo(p2.sortKey);
			}
		});

		for (final SortKey sorted : keys)
		{
			final String entryKey = sorted.key;
			final Node entry = this.tree.nodes.get(entryKey);
			final SceneEntity info = new SceneEntity();
			final NodeInfo node = entry.info;
			info.icon = node.title;
			info.title = node.key;
			final int index = node.valueIndex;
			// Shows the 1-based value that created a branch node, so valueIndex 0 becomes "1"; a
			// negative index gives an empty string.
			info.extra = index < 0 ? "" : Integer.toString(index + 1);
			// Only leaves are enabled, matching selectBoard and acceptBoard, which assert that the
			// key has no children.
			info.isEnabled = node.children.isEmpty();
			info.isCurrent = activeKeys.contains(node.key);
			info.isVictory = entry.solution.isComplete();
			summaries.add(info);
		}
	}
	
	/**
	 * Here value is a cell index. Picking the selected cell again deselects it, and picking a
	 * given cell highlights its value and deselects. Otherwise, unless a sticky value is pending,
	 * the cursor just adopts the cell's value, possibly -1. With a sticky value the cell is
	 * written; in notes mode a cell that already has a value switches the cursor to that value and
	 * ends the sticky state instead of being flagged.
	 */
	private void selectCell(final int value)
	{
		final PuzzleSolution activeGrid = this.tree.getCurrent().solution;
		if(activeGrid == null)
		{
			Assertions.fail();
		}
		if(value < 0)
		{
			Assertions.fail();
		}
		if(value >= activeGrid.count)
		{
			Assertions.fail();
		}
		
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		
		// Cursor reference must never be null
		if (activeCursor == null)
		{
			Assertions.fail();
		}

		// Picking the selected cell again deselects it
		if (activeCursor.cell == value)
		{
			activeCursor.cell = -1;
			return;
		}
		else
		{
			activeCursor.cell = value;
		}

		if (activeGrid.given[activeCursor.cell] != 0)
		{
			activeCursor.cell = -1;
			// Keeps the given digit as the cursor value so rebuildMarkers marks every cell holding
			// it with 3, though no cell stays selected.
			activeCursor.value = activeGrid.values[value];
			activeCursor.toggled = false;
			return;
		}

		final int selectedValue = activeCursor.value;
		// A value that is not sticky is replaced by the picked cell's value, -1 when empty, so
		// picking cells shows their values without writing anything.
		if(selectedValue < 0 || !activeCursor.toggled)
		{
			activeCursor.value = activeGrid.values[value];
			activeCursor.toggled = false;
			return;
		}
		
		final int selectedCell = activeCursor.cell;
		if(selectedCell < 0) { return; } // no cell to assign, so skip
		
		if(activeGrid.given[selectedCell] != 0)
		{
			return;
		}
		
		if(activeCursor.locked)
		{
			if(activeGrid.values[selectedCell] >= 0)
			{
				activeCursor.value = activeGrid.values[selectedCell];
				activeCursor.toggled = false;
			}
			else
			{
				this.tree.setFlag(selectedCell, selectedValue);
			}
		}
		else
		{
			this.tree.setValue(selectedCell, selectedValue);
		}
		// Without keepFocus the cell is deselected after each assignment.
		if(!this.keepFocus)
		{
			activeCursor.cell = -1;
		}
	}
	
	/**
	 * Switches toggleValue and selectCell between writing flags (locked) and writing values;
	 * createBranches copies the flag into every new child.
	 */
	public void toggleNotes()
	{
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		if(activeCursor == null)
		{
			Assertions.fail();
		}
		
		activeCursor.locked = !activeCursor.locked;
	}
	
	public void restart()
	{
		this.tree.restart();
	}
	
	public void clearMarks()
	{
		final Node current = this.tree.getCurrent();
		if(current == null)
		{
			Assertions.fail();
		}
		
		current.cursor.marks = false;
	}
	
	/**
	 * Splits the current leaf at selectedCell into one child per true entry of selections, indexed
	 * by value, with at least two required. Each child copies the parent's solution, fixes value i
	 * in that cell with no candidate bits, and marks every filled cell as given, so values placed
	 * before the split cannot be changed inside the branch.
	 */
	public void createBranches(final boolean[] selections, final int selectedCell, final BoardSource source)
	{
		if(!this.tree.hasFewNodes()) { return; }
		
		final Node current = this.tree.getCurrent();
		if (current == null)
		{
			Assertions.fail();
		}
		if (selectedCell < 0)
		{
			Assertions.fail();
		}
		if (!current.info.children.isEmpty())
		{
			Assertions.fail();
		}
		
		final int gridLength = this.chart.model.layout.groupsOfCell.size();
		final int valueCount = this.chart.model.layout.count;
		final int stepCount  = this.chart.model.stage.ranges.size();
		
		int noteCount = 0;
		for(int i = 0; i < valueCount; ++i)
		{
			if(selections[i])
			{
				noteCount += 1;
			}
		}
		
		if(noteCount < 2)
		{
			Assertions.fail();
		}
		
		// Only the first created branch becomes the current node
		boolean switchFocus = true;
		for(int i = 0; i < valueCount; ++i)
		{
			if(!selections[i]) { continue; } // skip mismatches
			
			final Node nextNode = new Node();
			nextNode.cursor.cell = -1;
			nextNode.cursor.value = i;
			nextNode.cursor.toggled = false;
			nextNode.cursor.marks = current.cursor.marks;
			nextNode.cursor.locked = current.cursor.locked;
			
			final Span tube = this.chart.model.board.sections.get(selectedCell);
			final int tubeId0 = tube.from + 1;
			final int tubeId1 = tube.to + 1;
			final int answerKey = i + 1;
			
			nextNode.info.parent = current.info.key;
			// Key and label hold the split cell's span as 1-based from and to, plus the 1-based
			// value: parent key "P", span 2..6 and i = 0 give key "P > [3,7]=1" and label suffix "
			// => [03,07,01]"; Locale.US keeps the padded digits ASCII.
			nextNode.info.key = current.info.key + " > " + "[" + tubeId0 + "," + tubeId1 + "]" + "=" + answerKey;
			nextNode.info.label = current.info.label + " => " + String.format(Locale.US, "[%02d,%02d,%02d]", tubeId0, tubeId1, answerKey);
		
			current.info.children.add(nextNode.info.key);
			
			nextNode.info.cell = selectedCell;
			nextNode.info.valueIndex = i;
			nextNode.solution.init(gridLength, valueCount, stepCount);
			
			nextNode.solution.copyFrom(current.solution);
			nextNode.solution.values[selectedCell] = i;
			nextNode.solution.bits[selectedCell] = 0;
			
			for(int j = 0; j < gridLength; ++j)
			{
				// Rebuilt for every cell from the copied values, so the parent's given flags are
				// replaced, not merged.
				nextNode.solution.given[j] = nextNode.solution.values[j] < 0 ? 0 : 1;
			}
			
			TreeBuilder.build(nextNode.info, current.solution, current.info, this.chart, source);
			this.tree.nodes.put(nextNode.info.key, nextNode);

			if(switchFocus)
			{
				this.tree.setCurrent(nextNode.info.key);
				switchFocus = false;
			}
		}
	}
	
	/**
	 * Changes no candidates itself. It passes the selected empty cell's candidate bits to
	 * snapshotTask as booleans.
	 */
	public void requestBranches()
	{
		if(this.snapshotTask == null) { return; }
		
		if(!this.tree.hasFewNodes()) { return; }
		
		final Node current = this.tree.getCurrent();
		if(current == null)
		{
			Assertions.fail();
		}
		
		// Cursor reference must never be null
		final NodeCursor activeCursor = current.cursor;
		if (activeCursor == null)
		{
			Assertions.fail();
		}

		// Clears any pending value first, even when no request follows, so a sticky value is not
		// written by the next cell pick.
		activeCursor.value = -1;
		activeCursor.toggled = false;
		
		final int selectedCell = activeCursor.cell;
		if(selectedCell < 0) { return; }
		
		if(!this.tree.hasFewNodes()) { return; }
		
		if(current.solution.given[selectedCell] != 0)
		{
			activeCursor.cell = -1;
			return;
		}
		
		// Only empty cells can branch; a cell that already has a value is deselected, just as a
		// given cell is.
		if(current.solution.values[selectedCell] >= 0)
		{
			activeCursor.cell = -1;
			return;
		}
		
		final int candidates = current.solution.bits[activeCursor.cell];
		
		// Bits.contains tests value i in the cell's candidate mask; the task gets the same array
		// on every call, and the next call overwrites it.
		final int planeCount = this.chart.getValueCount();
		for(int i = 0; i < planeCount; ++i)
		{
			this.candidateBuffer[i] = Bits.contains(candidates, i);
		}
		
		this.snapshotTask.setFlags(this.candidateBuffer, activeCursor.cell);
		this.snapshotTask.run();
	}
	
	public void undo()
	{
		this.tree.undo();
	}
	
	public void acceptBoard(final String key)
	{
		if (key == null)
		{
			Assertions.fail();
		}
		if (key.isEmpty())
		{
			Assertions.fail();
		}
		final Node entry = this.tree.nodes.get(key);
		if (entry == null)
		{
			Assertions.fail();
		}
		if (!entry.info.children.isEmpty())
		{
			Assertions.fail();
		}

		// Only an existing leaf key, asserted above, is passed to tree.promoteToRoot.
		this.tree.promoteToRoot(key);
	}

	public void deleteBoard(final String key)
	{
		if(key == null)
		{
			Assertions.fail();
		}
		if(key.isEmpty())
		{
			Assertions.fail();
		}
		
		final Node entry = this.tree.nodes.get(key);
		if(entry == null)
		{
			Assertions.fail();
		}
		
		// A leaf key is ignored; only nodes with children reach deleteBranch, the opposite of what
		// acceptBoard and selectBoard require.
		if(entry.info.children.isEmpty()) { return; }
		
		this.tree.deleteBranch(key);
	}

	public void selectBoard(final String key)
	{
		if (key == null)
		{
			Assertions.fail();
		}
		if (key.isEmpty())
		{
			Assertions.fail();
		}

		final Node entry = this.tree.nodes.get(key);
		if(entry == null)
		{
			Assertions.fail();
		}
		
		if(!entry.info.children.isEmpty())
		{
			Assertions.fail();
		}
		
		this.tree.setCurrent(key);
	}
	
	/**
	 * marks is copied into branch children by createBranches and sent to the view by notifyView.
	 */
	public void toggleMark()
	{
		final Node current = this.tree.getCurrent();
		if(current == null)
		{
			Assertions.fail();
		}
		
		current.cursor.marks = !current.cursor.marks;
	}
	
	public void readFrom(final SessionList sessionList, final TextHolder fullScript)
	{
		this.tree.load(sessionList, fullScript);
	}
	
	/**
	 * GameController.refresh passes hideErrors true once the game is finished. A pending
	 * selection.selectedIndex is consumed first: the cursor is reset, moved to that cell and the
	 * index set back to -1, so it applies only once.
	 */
	public void rebuildMarkers(final boolean hideErrors)
	{
		final NodeCursor activeCursor = this.tree.getCurrent().cursor;
		if(activeCursor == null)
		{
			Assertions.fail();
		}
		
		final int indexOfSelectedNumber = this.selection.selectedIndex;
		if(indexOfSelectedNumber >= 0)
		{
			activeCursor.reset();
			activeCursor.cell = this.selection.selectedIndex;
			this.selection.selectedIndex = -1;
		}
		
		final int gridLength = this.chart.model.layout.groupsOfCell.size();
		
		if(this.rowState.length != gridLength)
		{
			Assertions.fail();
		}
		
		final int valueCount = this.chart.model.layout.count;
		
		if(activeCursor.cell >= gridLength)
		{
			Assertions.fail();
		}
		if(activeCursor.value >= valueCount)
		{
			Assertions.fail();
		}
		
		final PuzzleSolution activeGrid = this.tree.getCurrent().solution;
		if(activeGrid == null)
		{
			Assertions.fail();
		}
		
		if(activeGrid.count != gridLength)
		{
			Assertions.fail();
		}
	
		// Both arrays are cleared in full on every call, so no code from an earlier cursor
		// survives.
		for(int i = 0; i < gridLength; ++i)
		{
			this.rowState[i] = 0;
		}
		
		for(int i = 0; i < gridLength; ++i)
		{
			for(int j = 0; j < valueCount; ++j)
			{
				this.cellState[(i * valueCount) + j] = 4;
			}
		}
		
		// Only wrong values are marked once the game is over
		if(hideErrors)
		{
			for(int i = 0; i < gridLength; ++i)
			{
				if(activeGrid.values[i] >= 0 && activeGrid.values[i] != activeGrid.secondary[i])
				{
					this.rowState[i] = 2;
				}
			}
		}
		
		if(hideErrors)
		{
			return;
		}
		
		// Later steps override earlier ones: a cell holding the cursor's value gets 3, the cursor
		// cell then gets 1, and an inactive cell ends at 2. E.g. selected cell 4 holding the
		// cursor's value shows 1, or 2 if selection.active[4] is false.
		if(activeCursor.value >= 0)
		{
			for(int i = 0; i < gridLength; ++i)
			{
				if(activeGrid.values[i] >= 0 && activeGrid.values[i] == activeCursor.value)
				{
					this.rowState[i] = 3;
				}
			}
			
			for(int i = 0; i < gridLength; ++i)
			{
				if(Bits.contains(activeGrid.bits[i], activeCursor.value))
				{
					this.cellState[(i * valueCount) + activeCursor.value] = 5;
				}
			}
		}
		
		if(activeCursor.cell >= 0)
		{
			this.rowState[activeCursor.cell] = 1;
		}
		
		for(int i = 0; i < gridLength; ++i)
		{
			if(!this.selection.active[i])
			{
				this.rowState[i] = 2; // mark as disabled
			}
		}
	}
}
