package app.ui.badge;

import java.util.List;

/** Home's quick-access entries, built once: the users' list and the admins' list. */
public final class BadgeIcons {
    public static final BadgeIconsFactory Companion = new BadgeIconsFactory();

    public static List<QuickAccessItem> defaultIcons;

    public static List<QuickAccessItem> alternateIcons;

    private BadgeIcons() {
    }
}
