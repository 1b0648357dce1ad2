/*
 * A property reference with no parameters whose get reads one field of the bound receiver, picked
 * by caseId. The only constructor sets caseId to 0, so get returns the layout direction of a
 * receiver that must be an AndroidComposeView; the other branches read fields of Header, Entry or
 * Detail. invoke delegates to get, and getGetter goes through the reflected KProperty0.
 */
package app.compose.wrap;

import androidx.compose.ui.platform.AndroidComposeView;

import records.Detail;
import records.Entry;
import records.Header;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class PropertyAccessor extends PropertyReference0Impl implements KProperty0 {
    // Selects which property this reference reads; always 0 for this constructor.
    public final int caseId;
    public PropertyAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
        this.caseId = 0;
    }

    @Override
    public final KCallable computeReflected() {
        // Reflection.property0 returns this reference as a KProperty0, which getGetter reads back
        // through getReflected.
        return Reflection.property0(this);
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return ((AndroidComposeView) this.receiver).getLayoutDirection();
            case 1:
                return ((Header) this.receiver).value;
            case 2:
                return ((Entry) this.receiver).id;
            case 3:
                return ((Entry) this.receiver).name;
            case 4:
                return ((Entry) this.receiver).value;
            case 5:
                return ((Header) this.receiver).name;
            case 6:
                return ((Detail) this.receiver).name;
            case 7:
                return ((Detail) this.receiver).value;
            case 8:
                return ((Detail) this.receiver).extra;
            default:
                return ((Entry) this.receiver).extra;
        }
    }

    @Override
    public final Object invoke() {
        return this.get();
    }
}
