package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.DecorToolbar;

/**
 * Shim over the served appcompat: the app's merged menu callbacks (app/ui/routing/MultiRoleHandler)
 * read members of AppCompatDelegateImpl and ToolbarActionBar, which are not public; this class in
 * their package hands them on.
 */
public final class AppCompatMenuAccess {
    private AppCompatMenuAccess() {
    }

    public static Window window(Object delegate) {
        return ((AppCompatDelegateImpl) delegate).mWindow;
    }

    public static void checkCloseActionMenu(Object delegate, MenuBuilder menu) {
        ((AppCompatDelegateImpl) delegate).checkCloseActionMenu(menu);
    }

    public static Window.Callback windowCallback(Object actionBar) {
        return ((ToolbarActionBar) actionBar).mWindowCallback;
    }

    public static DecorToolbar decorToolbar(Object actionBar) {
        return ((ToolbarActionBar) actionBar).mDecorToolbar;
    }
}
