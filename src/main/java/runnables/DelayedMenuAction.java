package runnables;

import android.view.MenuItem;

import androidx.appcompat.view.menu.CascadingMenuAccess;
import androidx.appcompat.view.menu.MenuBuilder;

import app.ui.routing.MultiRoleHandler;

/**
 * Run when the pointer has rested on a cascading menu's item: closes the menu shown after it and
 * opens the item's submenu, keeping the menu open.
 */
public final class DelayedMenuAction implements Runnable {
    private final MultiRoleHandler handler;
    private final Object nextInfo;
    private final MenuItem item;
    private final MenuBuilder menu;
    private final int kind;

    public DelayedMenuAction(MultiRoleHandler handler, Object nextInfo, MenuItem item, MenuBuilder menu, int kind) {
        this.handler = handler;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            CascadingMenuAccess.setShouldCloseImmediately(handler.target, true);
            CascadingMenuAccess.menu(nextInfo).close(false);
            CascadingMenuAccess.setShouldCloseImmediately(handler.target, false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
