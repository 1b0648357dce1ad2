// Stands in for navigation-compose's NavHost entry content (package-private in the library), under
// the merged lambda class name `EntryContentLambda` that ScreenContentLambda's variant 1 constructs as
// `new EntryContentLambda(5, entry, scope)`: the entry's destination content, drawn in the
// AnimatedContent scope, as the library's lambda does.
package ads;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EntryContentLambda extends Lambda implements Function2 {
    public final int kind;
    public final NavBackStackEntry entry;
    public final AnimatedContentScope scope;

    public EntryContentLambda(int kind, NavBackStackEntry entry, AnimatedContentScope scope) {
        super(2);
        this.kind = kind;
        this.entry = entry;
        this.scope = scope;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ((ComposeNavigator.Destination) entry.getDestination()).getContent$navigation_compose_release().invoke(scope, entry, composer, 72);
        }
        return Unit.INSTANCE;
    }
}
