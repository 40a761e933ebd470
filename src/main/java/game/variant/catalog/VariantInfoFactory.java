/*
 * Turns a variant name, with an optional size and required level, into the matching VariantInfo
 * subclass from the puzzles package. createWith holds the only dispatch, a case-insensitive
 * if-else chain over 22 fixed names. createDefault fills in -1 for both values, and createFor
 * reads all three values from a ScoreTarget. RulesText builds its info through createWith with
 * level -1, so only names accepted here give a rules page a title.
 */
package game.variant.catalog;

import puzzles.FlowerStandardMoreless;
import puzzles.CarpetStandardMoreless;
import puzzles.CarpetStandardComplete;
import puzzles.DoubleDiagonalComplete;
import puzzles.DoubleInteriorComplete;
import puzzles.DoubleStandardComplete;
import puzzles.DoubleStandardMoreless;
import puzzles.FlowerDiagonalComplete;
import puzzles.FlowerInteriorComplete;
import puzzles.FlowerStandardComplete;
import puzzles.SingleDiagonalComplete;
import puzzles.SingleInteriorComplete;
import puzzles.SingleStandardComplete;
import puzzles.SingleStandardMoreless;
import puzzles.TripleDiagonalComplete;
import puzzles.TripleInteriorComplete;
import puzzles.TripleStandardComplete;
import puzzles.TripleStandardMoreless;
import puzzles.ZigzagDiagonalComplete;
import puzzles.ZigzagInteriorComplete;
import puzzles.ZigzagStandardComplete;
import puzzles.ZigzagStandardMoreless;
import app.scores.ScoreTarget;

public class VariantInfoFactory {

    /**
     * Both size and level are -1, so the result has no concrete size, and its getSizeLabel prints
     * "-1×-1".
     */
    public static VariantInfo createDefault(String variantName) {
        return createWith(variantName, -1, -1);
    }

    /**
     * Each branch passes templateSize and requiredLevel to the constructor unchanged, with no
     * range check here. Standard complete and standard moreless take six layouts, while diagonal
     * and interior complete take five, because carpet has no diagonal or interior branch. A null
     * name throws NullPointerException at the first comparison.
     */
    public static VariantInfo createWith(String variantName, int templateSize, int requiredLevel) {
        if (variantName.equalsIgnoreCase("single_standard_complete")) {
            return new SingleStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("double_standard_complete")) {
            return new DoubleStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("triple_standard_complete")) {
            return new TripleStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("zigzag_standard_complete")) {
            return new ZigzagStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("flower_standard_complete")) {
            return new FlowerStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("carpet_standard_complete")) {
            return new CarpetStandardComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("single_diagonal_complete")) {
            return new SingleDiagonalComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("double_diagonal_complete")) {
            return new DoubleDiagonalComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("triple_diagonal_complete")) {
            return new TripleDiagonalComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("zigzag_diagonal_complete")) {
            return new ZigzagDiagonalComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("flower_diagonal_complete")) {
            return new FlowerDiagonalComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("single_interior_complete")) {
            return new SingleInteriorComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("double_interior_complete")) {
            return new DoubleInteriorComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("triple_interior_complete")) {
            return new TripleInteriorComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("zigzag_interior_complete")) {
            return new ZigzagInteriorComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("flower_interior_complete")) {
            return new FlowerInteriorComplete(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("single_standard_moreless")) {
            return new SingleStandardMoreless(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("double_standard_moreless")) {
            return new DoubleStandardMoreless(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("triple_standard_moreless")) {
            return new TripleStandardMoreless(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("zigzag_standard_moreless")) {
            return new ZigzagStandardMoreless(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("flower_standard_moreless")) {
            return new FlowerStandardMoreless(templateSize, requiredLevel);
        } else if (variantName.equalsIgnoreCase("carpet_standard_moreless")) {
            // The chain stops at the first match. Each string occurs only once, so the order of
            // the branches does not change the result.
            return new CarpetStandardMoreless(templateSize, requiredLevel);
        } else {
            // An unrecognised name returns null instead of throwing, so callers must handle a null
            // VariantInfo.
            return null;
        }
    }

    /**
     * targetMark becomes requiredLevel here, while createRulesFor reads only targetType and
     * targetSize from the same ScoreTarget.
     */
    public static VariantInfo createFor(ScoreTarget variant) {
        return createWith(variant.targetType, variant.targetSize, variant.targetMark);
    }
}
