/*
 * Bundles a board's state into four final parts created with the node; the references never
 * change, only their contents.
 */
package app.tree;

import solution.PuzzleSolution;
import state.MoveList;

/**
 * One board of the puzzle tree: its names, board arrays, cursor and undo history.
 */
public class Node {
    public final NodeInfo info = new NodeInfo();
    public final PuzzleSolution solution = new PuzzleSolution();
    public final NodeCursor cursor = new NodeCursor();
    public final MoveList moves = new MoveList();
}
