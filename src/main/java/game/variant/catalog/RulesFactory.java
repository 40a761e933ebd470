/*
 * Maps a variant name to the RulesText subclass that writes its rules page, passing the grid size
 * through unchanged. createRules tests the name against 22 fixed strings, case-insensitively, in
 * one if-else chain. createRulesFor reads the name and size out of a ScoreTarget and delegates to
 * it. The accepted names match those of VariantInfoFactory.createWith, which the RulesText
 * constructor calls with the same name.
 */
package game.variant.catalog;

import app.sudoku.variant.DoubleDiagonalComplete;
import app.sudoku.variant.DoubleInteriorComplete;
import app.sudoku.variant.DoubleStandardComplete;
import app.sudoku.variant.DoubleStandardMoreless;
import app.sudoku.variant.CarpetStandardComplete;
import app.sudoku.variant.CarpetStandardMoreless;
import app.sudoku.variant.FlowerDiagonalComplete;
import app.sudoku.variant.FlowerInteriorComplete;
import app.sudoku.variant.FlowerStandardComplete;
import app.sudoku.variant.FlowerStandardMoreless;
import app.sudoku.variant.SingleDiagonalComplete;
import app.sudoku.variant.SingleInteriorComplete;
import app.sudoku.variant.SingleStandardComplete;
import app.sudoku.variant.SingleStandardMoreless;
import app.sudoku.variant.TripleDiagonalComplete;
import app.sudoku.variant.TripleInteriorComplete;
import app.sudoku.variant.TripleStandardComplete;
import app.sudoku.variant.TripleStandardMoreless;
import app.sudoku.variant.ZigzagDiagonalComplete;
import app.sudoku.variant.ZigzagInteriorComplete;
import app.sudoku.variant.ZigzagStandardComplete;
import app.sudoku.variant.ZigzagStandardMoreless;
import app.scores.ScoreTarget;

public class RulesFactory {

    /**
     * Names follow the form layout_region_goal. Standard complete and standard moreless accept six
     * layouts (single, double, triple, zigzag, flower, carpet), while diagonal and interior accept
     * five with no carpet, so "carpet_diagonal_complete" falls through to null. Because
     * equalsIgnoreCase is called on variantName, a null name throws NullPointerException at the
     * first test. Case is ignored, so "Single_Standard_Complete" also yields
     * SingleStandardComplete.
     */
    public static RulesText createRules(String variantName, int size) {
        if (variantName.equalsIgnoreCase("single_standard_complete")) {
            // The size goes to the constructor as given; no range is checked at this point.
            return new SingleStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("double_standard_complete")) {
            return new DoubleStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("triple_standard_complete")) {
            return new TripleStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("zigzag_standard_complete")) {
            return new ZigzagStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("flower_standard_complete")) {
            return new FlowerStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("carpet_standard_complete")) {
            return new CarpetStandardComplete(size);
        } else if (variantName.equalsIgnoreCase("single_diagonal_complete")) {
            return new SingleDiagonalComplete(size);
        } else if (variantName.equalsIgnoreCase("double_diagonal_complete")) {
            return new DoubleDiagonalComplete(size);
        } else if (variantName.equalsIgnoreCase("triple_diagonal_complete")) {
            return new TripleDiagonalComplete(size);
        } else if (variantName.equalsIgnoreCase("zigzag_diagonal_complete")) {
            return new ZigzagDiagonalComplete(size);
        } else if (variantName.equalsIgnoreCase("flower_diagonal_complete")) {
            return new FlowerDiagonalComplete(size);
        } else if (variantName.equalsIgnoreCase("single_interior_complete")) {
            return new SingleInteriorComplete(size);
        } else if (variantName.equalsIgnoreCase("double_interior_complete")) {
            return new DoubleInteriorComplete(size);
        } else if (variantName.equalsIgnoreCase("triple_interior_complete")) {
            return new TripleInteriorComplete(size);
        } else if (variantName.equalsIgnoreCase("zigzag_interior_complete")) {
            return new ZigzagInteriorComplete(size);
        } else if (variantName.equalsIgnoreCase("flower_interior_complete")) {
            return new FlowerInteriorComplete(size);
        } else if (variantName.equalsIgnoreCase("single_standard_moreless")) {
            return new SingleStandardMoreless(size);
        } else if (variantName.equalsIgnoreCase("double_standard_moreless")) {
            return new DoubleStandardMoreless(size);
        } else if (variantName.equalsIgnoreCase("triple_standard_moreless")) {
            return new TripleStandardMoreless(size);
        } else if (variantName.equalsIgnoreCase("zigzag_standard_moreless")) {
            return new ZigzagStandardMoreless(size);
        } else if (variantName.equalsIgnoreCase("flower_standard_moreless")) {
            return new FlowerStandardMoreless(size);
        } else if (variantName.equalsIgnoreCase("carpet_standard_moreless")) {
            return new CarpetStandardMoreless(size);
        } else {
            // An unknown name returns null rather than throwing, so callers must check the result
            // before calling addRules on it.
            return null;
        }
    }

    /**
     * A null variant throws NullPointerException on the field read, and targetSize is passed on
     * unchecked.
     */
    public static RulesText createRulesFor(ScoreTarget variant) {
        return createRules(variant.targetType, variant.targetSize);
    }

}
