/*
 * Keeps a tree of named puzzle nodes, each with its own solution arrays, cursor and undo history,
 * with the top node stored under "Root". newGame builds the root, and generate fills it from a
 * template asset in three steps: loadTemplate, then applyTemplate, then verify. clearCell,
 * setValue and setFlag change the current node and push a MoveRecord, and undo pops the newest
 * one. current and currentName are shared state that setCurrent changes; edits need a current
 * node, so newGame, restart, load or setCurrent must run first. save and load move all nodes to
 * and from a SessionList, and promoteToRoot collapses one path of the tree into the root.
 */
package app.puzzle;

import app.map.BoardSource;
import app.map.ChartModel;
import app.map.NoteChange;
import app.map.MoveRecord;
import app.model.Summary;
import app.model.Model;
import app.model.Layout;
import app.model.IntColumn;
import app.model.IntPairTable;
import app.model.Range;
import app.model.Tally;
import app.puzzle.model.StampBoardSet;
import solution.Bits;
import solution.PuzzleSolution;
import solver.Solver;
import solver.Validator;
import app.tree.Node;
import app.tree.TreeBuilder;
import debug.Assertions;
import savedata.SessionList;
import savedata.SessionState;
import savedata.TextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PuzzleTree
{
	private final ChartModel config;
	
	private final Layout topology;
	
	/**
	 * Every node keyed by its info.key; children and parents refer to each other by key through
	 * info.children and info.parent.
	 */
	public final HashMap<String,Node> nodes;
	
	/**
	 * Built over the chart's layout; newGame uses it to recheck a generated full solution.
	 */
	public final Validator checker;
	
	private final BoardSource resolver;
	
	private String currentName;
	
	/**
	 * Set together with currentName by setCurrent; it is null after reset, or when currentName has
	 * no entry in nodes.
	 */
	private Node current;
	
	/**
	 * When true, setValue also removes the placed value from the marks of related empty cells and
	 * records those changes for undo.
	 */
	private final boolean tracking;
	
	public PuzzleTree( BoardSource assets , ChartModel chart , boolean feedback )
	{
		resolver    = assets;
		config     = chart;
		nodes      = new HashMap<>();
		checker    = new Validator( chart.model.layout );
		topology   = chart.model.layout;
		tracking   = feedback;
		reset();
	}
	
	/**
	 * Appends to the current node's history; undo takes moves from the end, so calls are undone in
	 * reverse order.
	 */
	private void recordMove( MoveRecord e )
	{
		int n = current.moves.list.size();
		if( n == 0 )
		{
			current.moves.list.add( e );
			return;
		}
		
		{
		    current.moves.list.add( e );
		}
	}
	
	/**
	 * Failures in any step go through Assertions.fail; the summary lives only for this call.
	 */
	public static void generate( PuzzleSolution solution , Random rng , Model model , int templateNumber , BoardSource assets )
	{
		Summary summary = new Summary();
		loadTemplate( summary , model , templateNumber , assets );
		applyTemplate( solution , rng , model , summary );
		verify( solution , model );
	}

	public static void applyTemplate( PuzzleSolution solution , Random rng , Model model , Summary summary )
	{
		int entryCount = summary.entries.size();
		
		// A uniform random entry; an empty entry list makes nextInt throw
		// IllegalArgumentException.
		Tally entry = summary.entries.get( rng.nextInt( entryCount ) );
		
		String completionType = PatternNames.parseCompletion( model.header.name );
		
		Layout layout = model.layout;
		
		int valueCount = layout.count;
		// valueCount comes from layout.count and cellCount from layout.groupsOfCell.size();
		// loadTemplate checks solution and givens against layout.groupsOfCell.size().
		int cellCount = layout.groupsOfCell.size();
		int rangeCount = model.stage.ranges.size();
		
		solution.init( cellCount , valueCount , rangeCount );
		
		// A cell is given only where entry.givens is 1. Only given cells start with a value;
		// every other cell starts at -1.
		for( int i = 0; i < solution.count; i = i + 1 )
		{
			solution.secondary [ i ] = entry.solution [ i ];
			solution.given  [ i ] = entry.givens [ i ];
			solution.values  [ i ] = entry.givens [ i ] == 1 ? entry.solution [ i ] : -1;
		}
		
		// Both completion checks ignore case, and a name matching neither leaves only the givens
		// filled.
		if( completionType.equalsIgnoreCase( "complete" ) )
		{
			new Solver( model ).fillComplete( solution , rng );
		}
		
		if( completionType.equalsIgnoreCase( "moreless" ) )
		{
			// The entry's recorded history is copied into pairs before solving, and pairs is then
			// read for each range's orientation.
			IntPairTable pairs = new IntPairTable();
			pairs.copyFrom( entry.history );
			
			Solver solver = new Solver( model );
			solver.solve( solution , pairs , rng );
			
			ArrayList<Range> ranges = model.stage.ranges;
			
			if( ranges.size() != rangeCount )
			{
				Assertions.fail(  );
			}
			
			// A cellCount-by-cellCount lookup from a cell pair to the index of the range joining
			// it, or -1; both directions are stored, so a pair can be found either way round.
			int[][] rangeIndexAt = new int[ solution.count ][ solution.count ];
			
			for( int i = 0; i < solution.count; i = i + 1 )
			{
				for( int j = 0; j < solution.count; j = j + 1 )
				{
					rangeIndexAt [ i ][ j ] = -1;
				}
			}
			
			for( int i = 0; i < rangeCount; i = i + 1 )
			{
				Range range = ranges.get( i );
				rangeIndexAt [ range.start ][ range.end ] = i;
				rangeIndexAt [ range.end ][ range.start ] = i;
			}
			
			if( solution.order.length != rangeCount )
			{
				Assertions.fail(  );
			}
			
			// Each recorded pair must name a range that is still unset (0), so a range listed
			// twice fails.
			for( int i = 0; i < rangeCount; i = i + 1 )
			{
				int start = pairs.first [ i ];
				int   end = pairs.second[ i ];
				
				int index = rangeIndexAt [ start ][ end ];
				
				if( index < 0 )
				{
					Assertions.fail(  );
				}
				
				Range range = ranges.get( index );
				
				
				if( solution.order [ index ] != 0 )
				{
					Assertions.fail(  );
				}
				
				// 1 = same direction as the range, 2 = reversed
				
				if( start == range.start && end == range.end )
				{
					solution.order [ index ] = 1;
				}
				
				// Example: for a range with start 3 and end 5, the pair (3,5) stores 1 above and
				// the pair (5,3) stores 2 here; any other pair leaves 0 and fails below.
				if( start == range.end   && end == range.start )
				{
					solution.order [ index ] = 2;
				}
				
				if( solution.order [ index ] == 0 )
				{
					Assertions.fail(  );
				}
			}
		}
	}

	/**
	 * The asset name is the header name, an underscore, the header number in two digits, a slash,
	 * then the template number in three digits with .xml; name X, number 4 and template 12 give
	 * X_04/012.xml. The loaded caption must then match the header by name, ignoring case, and by
	 * number.
	 */
	public static void loadTemplate( Summary summary , Model model , int templateNumber , BoardSource assets )
	{
		String fileName = model.header.name + "_" + String.format( Locale.US , "%02d"  , model.header.number  ) + "/"
				+ String.format( Locale.US , "%03d.xml"  , templateNumber  );
		String assetPath = assets.readAsset( fileName );
		
		StampBoardSet pack = new StampBoardSet( "suite" );
		if( !pack.load( assetPath ) )
		{
			Assertions.fail(  );
		}
		pack.writeTo( summary );
		
		if( !summary.caption.name.equalsIgnoreCase( model.header.name ) )
		{
			Assertions.fail(  );
		}
		
		
		if( summary.caption.number != model.header.number )
		{
			Assertions.fail(  );
		}
		
		int cellCount = model.layout.groupsOfCell.size();
		
		int count = summary.entries.size();
		// Every entry must carry this template number and one solution value and one given flag per
		// cell.
		for( int i = 0; i < count; i = i + 1 )
		{
			Tally entry = summary.entries.get( i );
			if( entry.count != templateNumber )
			{
				Assertions.fail(  );
			}
			
			if( entry.solution.length != cellCount )
			{
				Assertions.fail(  );
			}
			
			if( entry.givens.length != cellCount )
			{
				Assertions.fail(  );
			}
		}
	}
	
	/**
	 * The full solution in secondary must pass the Validator. For moreless, order 1 needs the
	 * value at range.start to be at least the one at range.end, and order 2 needs it to be at
	 * most; equal values pass either. Example: order 1 with 4 at start and 6 at end fails.
	 */
	public static void verify( PuzzleSolution solution , Model model )
	{
		String completeType = PatternNames.parseCompletion( model.header.name );
		
		int rangeCount = model.stage.ranges.size();
		
		Validator validator = new Validator( model.layout );
		
		if( !validator.check( solution.secondary ) )
		{
			Assertions.fail(  );
		}
		
		if( completeType.equalsIgnoreCase( "complete" ) )
		{
		}
		
		if( completeType.equalsIgnoreCase( "moreless" ) )
		{
			if( solution.order.length != rangeCount )
			{
				Assertions.fail(  );
			}
			
			ArrayList<Range> ranges = model.stage.ranges;
			
			if( ranges.size() != rangeCount )
			{
				Assertions.fail(  );
			}
			
			for( int i = 0; i < rangeCount; i = i + 1 )
			{
				Range range = ranges.get( i );
				int left  = solution.secondary [ range.start ];
				int right = solution.secondary [ range.end ];
				
				if( solution.order [ i ] == 0 )
				{
					Assertions.fail(  );
				}
				
				if( solution.order [ i ] == 1 )
				{
					if( left < right )
					{
						Assertions.fail(  );
					}
				}
				
				if( solution.order [ i ] == 2 )
				{
					if( left > right )
					{
						Assertions.fail(  );
					}
				}
			}
		}
	}
	
	/**
	 * Depth-first and pre-order: each child key is added before its own descendants, so store ends
	 * up with the whole subtree but not key itself. store is appended to, not cleared.
	 */
	public void collectDescendants( String key , ArrayList<String> store )
	{
		if( key == null )
		{
			Assertions.fail(  );
		}
		
		if( key.isEmpty() )
		{
			Assertions.fail(  );
		}
		
		Node item = nodes.get( key );
		if( item == null )
		{
			Assertions.fail(  );
		}
		
		for( String kid : item.info.children )
		{
			store.add( kid );
			collectDescendants( kid , store );
		}
	}
	
	/**
	 * With nodeMode false only the current node counts, and current must be set; with true, any
	 * node with a complete solution is enough.
	 */
	public boolean isSolved( boolean nodeMode )
	{
		if( !nodeMode )
		{
			return current.solution.isComplete();
		}
		
		for( Map.Entry<String,Node> ent : nodes.entrySet(  ) )
		{
			if( ent.getValue(  ).solution.isComplete() )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * After this the tree is empty with no current node, and the edit methods fail until a node is
	 * set again.
	 */
	public void reset()
	{
		nodes.clear();
		currentName = null;
		current = null;
	}
	
	/**
	 * The cell's previous value and marks are kept in the snapshot so undo can restore both. A
	 * newValue of -1 records a clear.
	 */
	public void clearCell( int offset )
	{
		if( current == null )
		{
			Assertions.fail(  );
		}
		
		if( offset < 0 )
		{
			Assertions.fail(  );
		}
		
		// Given cells are locked. offset must also be below the solution's cell count, or the
		// array access throws.
		if( current.solution.given [ offset ] != 0 )
		{
			Assertions.fail(  );
		}
		
		int val = current.solution.values [ offset ];
		int old = current.solution.bits [ offset ];
		
		current.solution.values [ offset ] = -1;
		current.solution.bits [ offset ] = 0;
		
		{
			MoveRecord item = new MoveRecord();
			item.position = offset;
			item.oldValue = val;
			item.newValue = -1;
			item.oldNotes = old;
			item.newNotes = 0;
			recordMove( item );
		}
	}
	
	/**
	 * Places v and wipes the cell's marks, recording the old value and the old marks. A negative
	 * v, or the value the cell already holds, returns without recording, so undo never meets an
	 * empty step.
	 */
	public void setValue( int offset , int v )
	{
		if( current == null )
		{
			Assertions.fail(  );
		}
		
		if( offset < 0 )
		{
			Assertions.fail(  );
		}
		
		if( current.solution.given [ offset ] != 0 )
		{
			Assertions.fail(  );
		}
		
		if( v < 0 )
		{
			return;
		}
		
		int old = current.solution.values [ offset ];
		
		if( old == v )
		{
			return;
		}
		
		int prev = current.solution.bits [ offset ];
		
		current.solution.values [ offset ] = v;
		current.solution.bits [ offset ] = 0;
		
		MoveRecord item = new MoveRecord();
		item.position = offset;
		item.oldValue = old;
		item.newValue = v;
		item.oldNotes = prev;
		item.newNotes = 0;
		
		if( tracking )
		{
			// clear the placed value from the marks of empty cells sharing a group with this cell
			IntColumn coords = topology.groupsOfCell.get( offset );
			int linked = coords.values.length;
			
			HashSet<Integer> impacted = new HashSet<>();
			
			// topology.groupsOfCell lists the groups that hold this cell, and
			// topology.cellsOfGroup lists the cells of each group. The set collapses a cell shared
			// by several groups into one entry.
			for( int i = 0; i < linked; i = i + 1 )
			{
				IntColumn dep = topology.cellsOfGroup.get( coords.values [ i ] );
				int count = dep.values.length;
				for( int j = 0; j < count; j = j + 1 )
				{
					int loc = dep.values [ j ];
					
					// The placed cell already holds v at this point, so only other cells are
					// picked: empty ones whose marks include v.
					if( current.solution.values [ loc ] < 0 && Bits.contains( current.solution.bits [ loc ] , v ) && !impacted.contains( loc ) )
					{
						impacted.add( loc );
					}
				}
			}
			
			int count = impacted.size();
			if( count > 0 )
			{
				item.noteChanges = new NoteChange[ count ];
				
				int idx = 0;
				
				// The set's iteration order is unspecified; this does no harm because each note
				// change restores its own cell on undo.
				for( Integer loc : impacted )
				{
					if( current.solution.values [ loc ] >= 0 )
					{
						Assertions.fail(  );
					}
					
					int bits = current.solution.bits [ loc ];
					
					if( !Bits.contains( bits , v ) )
					{
						Assertions.fail(  );
					}
					
					// Clears only the bit for v; if bits is 10 and Bits.bitOf(v) is 2, next is 8.
					int next = bits & ~Bits.bitOf( v );
					
					current.solution.bits [ loc ] = next;
					
					// Each note change holds the cell, its old marks and its new marks. Undo
					// restores oldNotes.
					item.noteChanges [ idx ] = new NoteChange();
					item.noteChanges [ idx ].position = loc;
					item.noteChanges [ idx ].oldNotes = bits;
					item.noteChanges [ idx ].newNotes = next;
					idx = idx + 1;
				}
				
				if( idx != count )
				{
					Assertions.fail(  );
				}
			}
		}
		
		recordMove( item );
	}
	
	/**
	 * Toggles one mark on an empty cell by XOR, so calling twice with the same mark gives back the
	 * old marks; if old is 5 and Bits.bitOf(mark) is 4, next is 1. Filled cells and negative marks
	 * return without recording.
	 */
	public void setFlag( int offset , int mark )
	{
		if( current == null )
		{
			Assertions.fail(  );
		}
		
		if( offset < 0 )
		{
			Assertions.fail(  );
		}
		
		if( current.solution.given [ offset ] != 0 )
		{
			Assertions.fail(  );
		}
		
		if( mark < 0 )
		{
			return;
		}
		
		if( current.solution.values [ offset ] >= 0 )
		{
			return;
		}
		
		int val = current.solution.values [ offset ];
		int old = current.solution.bits [ offset ];
		int next = Bits.bitOf( mark ) ^ old;
		
		current.solution.values [ offset ] = -1;
		current.solution.bits [ offset ] = next;
		
		MoveRecord item = new MoveRecord();
		item.position = offset;
		item.oldValue = val;
		item.newValue = -1;
		item.oldNotes = old;
		item.newNotes = next;
		
		recordMove( item );
	}
	
	public Node getCurrent()
	{
		return current;
	}
	
	public String getCurrentName()
	{
		return currentName;
	}
	
	/**
	 * Nodes are written in ascending key order, so the output does not depend on HashMap order;
	 * ptr gets currentName after every node is written.
	 */
	public void save( SessionList file , TextHolder ptr )
	{
		file.sessions.clear();
		ptr.text = "";
		
		int count = nodes.size();
		
		ArrayList<String> keys = new ArrayList<String>( count );
		
		for( Map.Entry<String,Node> ent : nodes.entrySet() )
		{
			String key = ent.getKey();
			keys.add( key );
		}
		
		if( keys.size() != count )
		{
			Assertions.fail(  );
		}
		
		Collections.sort( keys );
		
		file.sessions.ensureCapacity( count );
		
		for( int i = 0; i < count; i = i + 1 )
		{
			Node item = nodes.get( keys.get( i ) );
			SessionState save = new SessionState();
			save.state.copyFrom( item.info );
			save.arrays.copyFrom( item.solution );
			save.cell.copyFrom( item.cursor );
			save.requests.copyFrom( item.moves );
			file.sessions.add( save );
		}
		
		ptr.text = currentName;
	}
	
	public boolean hasFewNodes()
	{
		return nodes.size() < 32;
	}
	
	/**
	 * keep must be a leaf whose parent chain ends at "Root". Each node on that path is replayed
	 * into the root: first a move that places the node's own value in its cell, then that node's
	 * moves, after which its values and marks are copied over. The root then has no children, is
	 * the only node left and becomes current.
	 */
	public void promoteToRoot( String keep )
	{
		if( keep == null )
		{
			Assertions.fail(  );
		}
		
		if( keep.isEmpty() )
		{
			Assertions.fail(  );
		}
		
		Node live = nodes.get( keep );
		if( live == null )
		{
			Assertions.fail(  );
		}
		
		if( !live.info.children.isEmpty() )
		{
			Assertions.fail(  );
		}
		
		ArrayList<String> lineage = new ArrayList<>( nodes.size() );
		
		lineage.add( keep );
		
		Node cursor = nodes.get( keep );
		if( cursor == null )
		{
			Assertions.fail(  );
		}
		
		// The walk stops at the node whose parent key is empty, so lineage runs from keep up to
		// the top of the tree.
		while( !cursor.info.parent.isEmpty() )
		{
			String previous = cursor.info.parent;
			lineage.add( previous );
			
			cursor = nodes.get( previous );
			if( cursor == null )
			{
				Assertions.fail(  );
			}
		}
		
		int count = lineage.size();
		if( count <= 0 )
		{
			Assertions.fail(  );
		}
		
		count = count - 1;
		if( count < 0 )
		{
			Assertions.fail(  );
		}
		
		String base = lineage.get( count );
		if( !base.equalsIgnoreCase( "Root" ) )
		{
			Assertions.fail(  );
		}
		
		Node home = nodes.get( base );
		if( home == null )
		{
			Assertions.fail(  );
		}
		
		home.info.children.clear();
		
		// replay each branch from the root down to the kept node into the root
		for( int i = count - 1; i >= 0; i = i - 1 )
		{
			String key = lineage.get( i );
			Node item = nodes.get( key );
			if( item == null )
			{
				Assertions.fail(  );
			}
			
			// The root's arrays hold the parent's state at this point, so the node's cell must
			// still be empty there.
			if( home.solution.values [ item.info.cell ] >= 0 )
			{
				Assertions.fail(  );
			}
			
			MoveRecord move = new MoveRecord();
			move.position = item.info.cell;
			move.oldValue = home.solution.values [ item.info.cell ];
			move.newValue = item.info.valueIndex;
			move.oldNotes = home.solution.bits [ item.info.cell ];
			move.newNotes = 0;
			
			home.moves.list.add( move );
			home.moves.list.addAll( item.moves.list );
			
			// After the copy the root matches this node, so the next, deeper node is checked
			// against its own parent's state.
			System.arraycopy( item.solution.values , 0 , home.solution.values , 0 , home.solution.count );
			System.arraycopy( item.solution.bits , 0 , home.solution.bits , 0 , home.solution.count );
		}
		
		home.cursor.copyFrom( live.cursor );
		
		nodes.clear();
		nodes.put( base , home );
		
		setCurrent( base );
	}
	
	/**
	 * key must have children; every descendant is removed, while key itself stays, loses its child
	 * list and becomes current.
	 */
	public void deleteBranch( String key )
	{
		if( key == null )
		{
			Assertions.fail(  );
		}
		
		if( key.isEmpty() )
		{
			Assertions.fail(  );
		}
		
		Node item = nodes.get( key );
		if( item == null )
		{
			Assertions.fail(  );
		}
		
		if( item.info.children.isEmpty() )
		{
			Assertions.fail(  );
		}
		
		ArrayList<String> clear = new ArrayList<>( nodes.size() );
		collectDescendants( key , clear );
		
		for( String clip : clear )
		{
			if( !nodes.containsKey( clip ) )
			{
				Assertions.fail(  );
			}
			nodes.remove( clip );
		}
		
		item.info.children.clear();
		
		setCurrent( key );
	}
	
	/**
	 * An unknown key still becomes currentName, but current is then null.
	 */
	public void setCurrent( String key )
	{
		if( key == null )
		{
			Assertions.fail(  );
		}
		
		currentName = key;
		
		current = nodes.get( currentName );
	}
	
	public void clearCursors()
	{
		for( Map.Entry<String,Node> ent : nodes.entrySet(  ) )
		{
			ent.getValue().cursor.cell = -1;
			ent.getValue().cursor.value = -1;
			ent.getValue().cursor.toggled = false;
		}
	}
	
	/**
	 * A session whose key repeats an earlier one replaces it in nodes. The node named by ptr.text
	 * becomes current.
	 */
	public void load( SessionList file , TextHolder ptr )
	{
		reset();
		int count = file.sessions.size();
		for( int i = 0; i < count; i = i + 1 )
		{
			SessionState save = file.sessions.get( i );
			Node item = new Node();
			save.state.copyTo( item.info );
			save.arrays.copyTo( item.solution );
			save.cell.copyTo( item.cursor );
			save.requests.copyTo( item.moves );
			nodes.put( item.info.key , item );
		}
		
		setCurrent( ptr.text );
	}
	
	/**
	 * Every cell starts empty and not given; a level of 0 or more then fills the root from that
	 * template number and rechecks the full solution.
	 */
	public void newGame( Random rng )
	{
		reset();
		Node item = new Node();
		item.solution.init( config.getCellCount() , config.getValueCount() , config.getLayerCount() );
		int i = 0;
		while( i < item.solution.count )
		{
			item.solution.secondary [ i ] = -1;
			item.solution.given [ i ] = 0;
			item.solution.values [ i ] = -1;
			i = i + 1;
		}
		
		if( config.getLevel() >= 0 )
		{
			generate( item.solution , rng , config.model , config.getLevel() , resolver );
			if( !checker.check( item.solution.secondary ) )
			{
				Assertions.fail(  );
			}
		}
		
		item.info.key = "Root";
		item.info.label = "Root";
		
		TreeBuilder.build( item.info , item.solution , null , config , resolver );
		
		nodes.put( "Root" , item );
		setCurrent( "Root" );
	}
	
	public void restart()
	{
		// A "Root" node must exist, or item is null and the next line throws NullPointerException.
		Node item = nodes.get( "Root" );
		
		item.info.children.clear();
		item.moves.clear();
		int i = 0;
		while( i < item.solution.count )
		{
			// Non-given cells go back to empty, and given cells get their value back from
			// secondary.
			if( item.solution.given [ i ] == 0 )
			{
				item.solution.values [ i ] = -1;
			}
			if( item.solution.given [ i ] != 0 )
			{
				item.solution.values [ i ] = item.solution.secondary [ i ];
			}
			item.solution.bits [ i ] = 0;
			i = i + 1;
		}
		
		item.cursor.reset();
		
		// reset drops every other node; item is held here and put back under "Root" below.
		reset();
		
		item.info.key = "Root";
		item.info.label = "Root";
		
		TreeBuilder.build( item.info , item.solution , null , config , resolver );
		
		nodes.put( "Root" , item );
		setCurrent( "Root" );
	}
	
	/**
	 * With no history only the cursor is reset. Otherwise the newest move is popped, and the
	 * cell's value and marks and each related cell's marks are restored; the cursor then points at
	 * that cell with its previous value.
	 */
	public void undo()
	{
		int n = current.moves.list.size();
		if( n == 0 )
		{
			current.cursor.reset();
			return;
		}
		MoveRecord item = current.moves.list.get( n - 1 );
		current.moves.list.remove( n - 1 );
		
		int offset = item.position;
		
		current.solution.values [ offset ] = item.oldValue;
		current.solution.bits [ offset ] = item.oldNotes;
		
		if( item.noteChanges != null )
		{
			int count = item.noteChanges.length;
			if( count <= 0 )
			{
				Assertions.fail(  );
			}
			
			for( int i = 0; i < count; i = i + 1 )
			{
				NoteChange pos = item.noteChanges [ i ];
				
				// Related cells were empty when their marks were stripped, and they must still be
				// empty for the restore.
				if( current.solution.values [ pos.position ] >= 0 )
				{
					Assertions.fail(  );
				}
				
				current.solution.bits [ pos.position ] = pos.oldNotes;
			}
		}
		
		current.cursor.cell = offset;
		current.cursor.value = item.oldValue;
	}
}
