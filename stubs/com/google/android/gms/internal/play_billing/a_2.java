// Stand-in for the string helper R8 merged into Play Billing's internal class a under the
// minified name the decompiled code calls (play_billing.a_2.n: three texts joined). Also `k`, the
// remember step of Compose's rememberCoroutineScope that R8 merged into the same class: it wraps
// the composition's coroutine scope in its canceller and remembers it in the composer.
package com.google.android.gms.internal.play_billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

public final class a_2 {
    private a_2() {
    }

    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    /** Remembers {@code scope} (cancelled when it leaves the composition) in {@code composer}. */
    public static CompositionScopedCoroutineScopeCanceller k(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
