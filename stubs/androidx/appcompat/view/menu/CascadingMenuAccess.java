package androidx.appcompat.view.menu;

import android.os.Handler;

import java.util.List;

/**
 * Shim over the served appcompat: the app's merged menu-hover callbacks (app/ui/routing/MultiRoleHandler,
 * runnables/DelayedMenuAction) read members of CascadingMenuPopup, which is not public; this class in
 * its package hands them on.
 */
public final class CascadingMenuAccess {
    private CascadingMenuAccess() {
    }

    public static Handler hoverHandler(Object popup) {
        return ((CascadingMenuPopup) popup).mSubMenuHoverHandler;
    }

    public static List<?> showingMenus(Object popup) {
        return ((CascadingMenuPopup) popup).mShowingMenus;
    }

    /** CascadingMenuInfo is private to CascadingMenuPopup; its public field is read by reflection. */
    public static MenuBuilder menu(Object menuInfo) {
        try {
            return (MenuBuilder) menuInfo.getClass().getField("menu").get(menuInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setShouldCloseImmediately(Object popup, boolean value) {
        ((CascadingMenuPopup) popup).mShouldCloseImmediately = value;
    }
}
