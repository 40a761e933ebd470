/*
 * Rewrites the values of a template board through a value map. fillComplete shuffles all values,
 * while solve either keeps or reverses their order and then reorients the comparison pairs. Both
 * go through relabel, which maps the solution and current value of every cell and leaves empty
 * cells alone.
 */
package solver;

import app.model.IntPairTable;
import app.model.Model;
import solution.PuzzleSolution;

import java.util.Random;

/**
 * Turns a template board (solution and givens) into a new game by relabelling its values.
 */
public class Solver {
    private final Model model;

    public Solver(Model model) {
        this.model = model;
    }

    /**
     * Complete boards only ask for distinct values in each group, so any permutation of the values
     * keeps the board valid and its solution unique. One is picked at random.
     */
    public void fillComplete(PuzzleSolution solution, Random rng) {
        int n = model.layout.count;
        // map has model.layout.count entries indexed by old value, so every non-negative value on
        // the board must be below that count.
        int[] map = new int[n];
        for (int i = 0; i < n; i++) {
            map[i] = i;
        }
        // Fisher–Yates shuffle: position i takes a uniformly chosen entry from 0..i, so every
        // permutation is equally likely.
        for (int i = n - 1; i > 0; i--) {
            int j = rng.nextInt(i + 1);
            int t = map[i];
            map[i] = map[j];
            map[j] = t;
        }
        relabel(solution, map);
    }

    /**
     * Moreless boards also compare neighbours, so the values are either kept or reversed, which
     * keeps every inequality meaningful. Then each pair is oriented so that first names the cell
     * with the larger solution value.
     */
    public void solve(PuzzleSolution solution, IntPairTable pairs, Random rng) {
        int n = model.layout.count;
        int[] map = new int[n];
        boolean reverse = rng.nextBoolean();
        for (int i = 0; i < n; i++) {
            // With n = 9 and reverse set, 0 becomes 8, 3 becomes 5 and 8 becomes 0; without it the
            // map is the identity.
            map[i] = reverse ? n - 1 - i : i;
        }
        relabel(solution, map);
        int count = pairs.length();
        for (int i = 0; i < count; i++) {
            int a = pairs.first[i];
            int b = pairs.second[i];
            // Reads the relabelled solution, so it must run after relabel; a pair whose cells have
            // equal solution values keeps its order.
            if (solution.secondary[a] < solution.secondary[b]) {
                pairs.first[i] = b;
                pairs.second[i] = a;
            }
        }
    }

    private static void relabel(PuzzleSolution solution, int[] map) {
        for (int i = 0; i < solution.count; i++) {
            if (solution.secondary[i] >= 0) {
                solution.secondary[i] = map[solution.secondary[i]];
            }
            if (solution.values[i] >= 0) {
                solution.values[i] = map[solution.values[i]];
            }
        }
    }
}
