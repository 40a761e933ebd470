/*
 * Records how many levels each board pattern offers at each supported size. A pattern name joins
 * shape, surface and completion. populate registers six shapes under four surface and completion
 * pairs, and registerPattern stores one count per leading size under a key that adds a size code.
 * The static lookups need no instance, while maxLevelFor and countAtLeast read the table the
 * constructor builds. Lookups on the table that find nothing call Assertions.fail.
 */
package app.puzzle;

import debug.Assertions;

import java.util.HashMap;
import java.util.Map;

public class LevelTable
{
	/**
	 * These are the supported cell counts. levelCounts lists one level count per size in this
	 * order.
	 */
	public final int[] sizes = new int[]{ 4 , 6 , 9 , 12 , 16 };
	
	/**
	 * Keyed by joinTwo of the pattern name and a size code; filled only by populate.
	 */
	private final HashMap<String,Integer> counts;
	
	public LevelTable()
	{
		counts = new HashMap<>();
		// Populated in the constructor, so the table is ready before any instance method runs.
		populate();
	}
	
	private void registerPatterns( String surface , String completion )
	{
		registerPattern( counts , sizes , "single" , surface , completion );
		registerPattern( counts , sizes , "double" , surface , completion );
		registerPattern( counts , sizes , "triple" , surface , completion );
		registerPattern( counts , sizes , "zigzag" , surface , completion );
		registerPattern( counts , sizes , "flower" , surface , completion );
		registerPattern( counts , sizes , "carpet" , surface , completion );
	}
	
	/**
	 * A pattern registers only the leading sizes its level list covers. For example,
	 * double_standard_complete has 4 entries, so it registers sizes 4, 6, 9 and 12.
	 */
	private static void registerPattern( HashMap<String,Integer> table , int[] cellSizes , String shape , String surface , String completion )
	{
		// levelCounts knows only the underscore-joined names it lists, so any other joined name
		// gives no levels and registers nothing.
		String pattern = PatternNames.joinThree(shape , surface , completion);
		int count = sizeCount(pattern);
		
		for( int i = 0; i < count; i = i + 1 )
		{
			// sizes and the cases of levelCountAt share one order, so this reads levels[i]; for i
			// = 2 the size is 9 and the result is levels[2].
			int levels = levelCountAt( pattern , cellSizes[ i ] );
			// The size code comes from the same index, so sizeCodes must hold at least as many
			// entries as the longest level list, which is five.
			String key = PatternNames.joinTwo(pattern , PatternNames.sizeCodes[ i ]);
			
			// A key registered twice fails. populate clears the table first so that repeated calls
			// do not trip this check.
			if( table.containsKey( key ) )
			{
				Assertions.fail(  );
			}
			
			table.put( key , Integer.valueOf( levels ) );
		}
	}
	
	/**
	 * Any cell count other than the five supported sizes returns -1.
	 */
	public static int levelCountAt( String pattern , int cellCount )
	{
		// An unknown pattern gives an empty array, and a size past the pattern's list throws
		// ArrayIndexOutOfBoundsException. For example, triple_standard_complete has three entries,
		// so cell count 12 reads index 3.
		int[] levels = levelCounts(pattern);
		switch (cellCount) {
			case 4:
				return levels[ 0 ];
			case 6:
				return levels[ 1 ];
			case 9:
				return levels[ 2 ];
			case 12:
				return levels[ 3 ];
			case 16:
				return levels[ 4 ];
			default:
				return -1;
		}
	}
	
	public static int sizeCount( String pattern )
	{
		// Returns zero for any pattern that levelCounts does not list.
		return levelCounts(pattern).length;
	}
	
	public static int[] templateSizes( String baseName )
	{
		// Names match ignoring case. Each array lists the leading sizes of that shape's
		// standard_complete list and has the same length: five for single, four for double, three
		// for the rest.
		if( baseName.equalsIgnoreCase( "single" ) )
		{
			return new int[]{ 4 , 6 , 9 , 12 , 16 };
		}
		
		if( baseName.equalsIgnoreCase( "double" ) )
		{
			return new int[]{ 4 , 6 , 9 , 12 };
		}
		
		if( baseName.equalsIgnoreCase( "triple" ) )
		{
			return new int[]{ 4 , 6 , 9 };
		}
		
		if( baseName.equalsIgnoreCase( "zigzag" ) )
		{
			return new int[]{ 4 , 6 , 9 };
		}
		
		if( baseName.equalsIgnoreCase( "flower" ) )
		{
			return new int[]{ 4 , 6 , 9 };
		}
		
		if( baseName.equalsIgnoreCase( "carpet" ) )
		{
			return new int[]{ 4 , 6 , 9 };
		}
		
		// An unknown base name returns null.
		return null;
	}

	public static int[] levelCounts( String pattern )
	{
		// A new array is returned on every call, so a caller may change it without affecting later
		// lookups.
		if( pattern.equalsIgnoreCase( "single_standard_complete" ))
		{
			return new int[]{ 2 , 5 , 7 , 12 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "double_standard_complete" ))
		{
			return new int[]{ 3 , 6 , 11 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "triple_standard_complete" ))
		{
			return new int[]{ 4 , 7 , 14 };
		}
		
		if( pattern.equalsIgnoreCase( "zigzag_standard_complete" ))
		{
			return new int[]{ 3 , 7 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "flower_standard_complete" ))
		{
			return new int[]{ 3 , 9 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "carpet_standard_complete" ))
		{
			return new int[]{ 5 , 11 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "single_diagonal_complete" ))
		{
			return new int[]{ 2 , 6 , 11 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "double_diagonal_complete" ))
		{
			return new int[]{ 3 , 8 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "triple_diagonal_complete" ))
		{
			return new int[]{ 4 , 8 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "zigzag_diagonal_complete" ))
		{
			return new int[]{ 4 , 11 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "flower_diagonal_complete" ))
		{
			return new int[]{ 4 , 11 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "single_interior_complete" ))
		{
			return new int[]{ 3 , 6 , 12 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "double_interior_complete" ))
		{
			return new int[]{ 4 , 7 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "triple_interior_complete" ))
		{
			return new int[]{ 4 , 9 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "zigzag_interior_complete" ))
		{
			return new int[]{ 4 , 8 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "flower_interior_complete" ))
		{
			return new int[]{ 4 , 12 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "single_standard_moreless" ))
		{
			return new int[]{ 4 , 8 , 15 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "double_standard_moreless" ))
		{
			return new int[]{ 5 , 9 , 15 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "triple_standard_moreless" ))
		{
			return new int[]{ 5 , 9 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "zigzag_standard_moreless" ))
		{
			return new int[]{ 6 , 10 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "flower_standard_moreless" ))
		{
			return new int[]{ 6 , 11 , 15 };
		}
		
		if( pattern.equalsIgnoreCase( "carpet_standard_moreless" ))
		{
			return new int[]{ 5, 11 , 15 };
		}
		
		// Patterns not listed here, such as carpet with diagonal or interior, get an empty list
		// and register no keys.
		return new int[]{};
	}
	
	public int maxLevelFor( String pattern , int cellCount )
	{
		// The lookup matches only if formatTwoDigits(cellCount) gives the same text as the
		// sizeCodes entry used at registration.
		String key = PatternNames.joinTwo(pattern , PatternNames.formatTwoDigits(cellCount));
		// Fails for keys populate never registers, such as any carpet_diagonal_complete size or a
		// 16-cell double pattern.
		if( !counts.containsKey( key ) )
		{
			Assertions.fail(  );
		}
		
		// The level count becomes zero-based. For example, single_standard_complete with 4 cells
		// holds 2 and returns 1.
		return counts.get( key ) - 1;
	}
	
	/**
	 * This counts registered pattern and size keys whose level count is at least size. It fails
	 * when none qualify.
	 */
	public int countAtLeast( int size )
	{
		int total = 0;
		for( Map.Entry<String,Integer> entry : counts.entrySet() )
		{
			// No count in populate's lists exceeds 15, so countAtLeast(16) finds nothing and
			// fails, while countAtLeast(0) counts every key.
			if( entry.getValue() < size )
			{
				continue;
			}
			
			total = total + 1;
		}
		
		if( total <= 0 )
		{
			Assertions.fail(  );
		}
		
		return total;
	}
	
	public void populate()
	{
		counts.clear();
		
		registerPatterns( "standard" , "complete" );
		registerPatterns( "diagonal" , "complete" );
		registerPatterns( "interior" , "complete" );
		
		// Moreless is registered only with the standard surface, so diagonal or interior moreless
		// keys never exist.
		registerPatterns( "standard" , "moreless" );
	}

	
	/**
	 * Cell counts outside the five supported sizes return -1.
	 */
	public static int depthFor( int cells )
	{
		// Depths come in pairs: 6 and 9 both give 3, and 12 and 16 both give 4.
		if( cells == 4 )
		{
			return 2;
		}
		if( cells == 6 )
		{
			return 3;
		}
		if( cells == 9 )
		{
			return 3;
		}
		if( cells == 12 )
		{
			return 4;
		}
		if( cells == 16 )
		{
			return 4;
		}
		return -1;
	}
}
