/*
 * Holds one variant's pages in insertion order; getPages returns the live list, which PageCatalog
 * fills directly.
 */
package magic.mobot.core;

import java.util.ArrayList;

/**
 * The pages of one variant.
 */
public class PageGroup {
    private final ArrayList<PageEntry> pages = new ArrayList<>();

    public ArrayList<PageEntry> getPages() {
        return pages;
    }
}
