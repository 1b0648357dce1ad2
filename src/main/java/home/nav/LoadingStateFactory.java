/*
 * Supplies the initial saveable state for the home init flag: a new Boolean state set to false,
 * compared structurally so that setting an equal value does not trigger recomposition.
 */
package home.nav;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingStateFactory extends Lambda implements Function0 {
    public static final LoadingStateFactory DEFAULT = new LoadingStateFactory(0);

    public LoadingStateFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
