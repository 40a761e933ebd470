/*
 * Maps one of four region-goal names, such as "standard_complete", matched case-insensitively, to
 * a new VariantContext subclass instance. Any other name yields null, including a full name like
 * "single_standard_complete".
 */
package game.variant.catalog;

import contexts.DiagonalCompleteContext;
import contexts.InteriorCompleteContext;
import contexts.StandardCompleteContext;
import contexts.StandardMorelessContext;

public class VariantByName {

    public static VariantContext fromName(String name) {
        if (name.equalsIgnoreCase("standard_complete")) {
            return new StandardCompleteContext();
        }
        if (name.equalsIgnoreCase("diagonal_complete")) {
            return new DiagonalCompleteContext();
        }
        if (name.equalsIgnoreCase("interior_complete")) {
            return new InteriorCompleteContext();
        }
        if (name.equalsIgnoreCase("standard_moreless")) {
            return new StandardMorelessContext();
        }
        return null;
    }

}
