package app.calendar.flows;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies a value for the captured context: kind 0 delegates to Ga.c_2.Z,
// every other kind returns the FirebaseAnalytics instance.
public final class LazyAnalytics
extends Lambda
implements Function0 {
    public final int kind;
    public final Context context;

    public LazyAnalytics(Context context, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is matched. Any other kind leaves the switch and returns the analytics
        // instance, after Boolean.TRUE is passed to instance.a.zza.
        switch (this.kind) {
            case 0: {
                return Ga.c_2.Z(this.context);
            }
        }
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.context);
        Boolean enabled = Boolean.TRUE;
        instance.a.zza(enabled);
        return instance;
    }
}
