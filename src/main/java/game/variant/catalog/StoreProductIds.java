/*
 * Holds a fixed set of two ad-free product ids for membership lookups.
 */
package game.variant.catalog;

import java.util.Arrays;
import java.util.HashSet;

public class StoreProductIds {
    public final static HashSet<String> adsFreeProductIds = new HashSet<String>(
            Arrays.asList("adsfree_subscription", "adsfree_subscription_3"));
}
