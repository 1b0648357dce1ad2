/*
 * Holds the single shared companion through which callers reach the page-index helpers.
 */
package calendar.ui;

public abstract class PagerIndexing {
    public static final PagerIndexingCompanion Companion = new PagerIndexingCompanion();
}
