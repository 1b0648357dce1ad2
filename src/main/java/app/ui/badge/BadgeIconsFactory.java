/*
 * Assembles home's quick-access entries, each pairing a QuickAccessItem.Target with a string
 * resource and a filled Material icon. The list is rebuilt on every call, and the order of the add
 * calls sets the row's order.
 */
package app.ui.badge;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DateRangeKt;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.ListKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.StarKt;

import com.velrobex.japancalendar.R;

import java.util.ArrayList;
import java.util.List;

/** Builds home's quick-access entries (BadgeIcons keeps the lists built). */
public class BadgeIconsFactory {
    /**
     * The constructor is protected, so BadgeIcons.Companion can exist as an instance, but create
     * is static and needs none.
     */
    protected BadgeIconsFactory() {
    }

    /** Today, the month, the festivals, the birthdays, the years and discover. */
    public static List<QuickAccessItem> create() {
        // A new mutable ArrayList is made on each call, so callers may change it without affecting
        // later results.
        List<QuickAccessItem> items = new ArrayList<>();
        items.add(new QuickAccessItem(QuickAccessItem.Target.TODAY, R.string.home_today, HomeKt.getHome(Icons.Filled.INSTANCE)));
        items.add(new QuickAccessItem(QuickAccessItem.Target.MONTH, R.string.home_open_month, DateRangeKt.getDateRange(Icons.Filled.INSTANCE)));
        items.add(new QuickAccessItem(QuickAccessItem.Target.FESTIVALS, R.string.home_festivals_open, StarKt.getStar(Icons.Filled.INSTANCE)));
        items.add(new QuickAccessItem(QuickAccessItem.Target.BIRTHDAYS, R.string.home_birthdays_open, FavoriteKt.getFavorite(Icons.Filled.INSTANCE)));
        items.add(new QuickAccessItem(QuickAccessItem.Target.YEARS, R.string.home_year_range, ListKt.getList(Icons.Filled.INSTANCE)));
        // Unlike the other entries, DISCOVER takes its label from a navigation string resource,
        // not a home one.
        items.add(new QuickAccessItem(QuickAccessItem.Target.DISCOVER, R.string.nav_discover, SearchKt.getSearch(Icons.Filled.INSTANCE)));
        return items;
    }
}
