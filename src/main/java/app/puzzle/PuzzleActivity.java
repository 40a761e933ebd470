package app.puzzle;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.ChartProvider;
import app.map.LayerConfig;
import app.map.SelectionState;
import app.map.TimedGame;
import s4.Handler2;

public class PuzzleActivity extends TimedGame
{
	private final BoardModel holder;
	
	public PuzzleActivity( ChartProvider draw , ChartModel conf , SelectionState view , BoardModel me , LayerConfig nav , Handler2 pop )
	{
		super( draw , conf , view , nav , pop );
		holder = me;
	}
	
	@Override
	protected boolean checkWin( boolean node )
	{
		// Solved state is read from the shared puzzle tree.
		return holder.log.isSolved( node );
	}
	
	@Override
	protected void onWin()
	{
		// On a win, every node's cursor is cleared before the selection.
		holder.log.resetFlags();
		holder.clearSelection();
	}
	
	@Override
	protected int countMoves()
	{
		// The moves kept in the current node's undo history; undone moves are not counted.
		return holder.log.getCurrent().moves.list.size();
	}
}
