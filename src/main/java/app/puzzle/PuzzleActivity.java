/*
 * Links the timed game base class to a BoardModel: win checks, win cleanup and move counts are all
 * answered from board.tree, the PuzzleTree that holds every node of the game.
 */
package app.puzzle;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.GameTasks;
import app.map.LayerConfig;
import app.map.SelectionState;
import app.map.TimedGame;
import s4.GlyphAtlas;

public class PuzzleActivity extends TimedGame
{
	private final BoardModel board;
	
	public PuzzleActivity( GameTasks config , ChartModel model , SelectionState selection , BoardModel board , LayerConfig source , GlyphAtlas alphabet )
	{
		super( config , model , selection , source , alphabet );
		this.board = board;
	}
	
	@Override
	protected boolean checkWin( boolean node )
	{
		return board.tree.isSolved( node );
	}
	
	@Override
	protected void onWin()
	{
		// Cursors are cleared on every node, not only the current one, before the board selection
		// is dropped.
		board.tree.clearCursors();
		board.clearSelection();
	}
	
	@Override
	protected int countMoves()
	{
		// The moves kept in the current node's undo history; undone moves are not counted.
		return board.tree.getCurrent().moves.list.size();
	}
}
