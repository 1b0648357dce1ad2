/*
 * Packs two ints and a third value into a SettingsPair, as a four-argument suspend function whose
 * last argument is the continuation. The kind set at construction decides the third value's type:
 * kind 0 takes AccountSettings and any other kind takes an Integer. invoke unboxes the first two
 * arguments and builds a new instance of kind 0 or 1. It stores the three values on that instance
 * and runs its body straight away. The body boxes the ints again and builds the pair.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import model.SettingsPair;

public final class SettingsPairFunction
        extends SuspendLambda
        implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Holds AccountSettings for kind 0 and an Integer for any other kind, so it is typed Object
     * and cast back in invokeSuspend.
     */
    public Object value;
    public int first;
    public int second;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2,
                                     Object obj3, Object obj4) {
        int i;
        SettingsPairFunction settingsPair;

        // A kind other than 0 takes the default branch, and the instance it builds has kind 1.
        switch (this.kind) {
            case 0:
                // Any Number is accepted and cut down to int, so a Long 5 or a Double 5.9 both
                // become 5.
                i = ((Number) obj).intValue();
                int i2 = ((Number) obj2).intValue();
                AccountSettings settings = (AccountSettings) obj3;
                Continuation settingsContinuation =
                        (Continuation) obj4;
                // Arity 4 matches the four invoke arguments, the continuation included.
                SettingsPairFunction settingsFunction = new SettingsPairFunction(4, 0,
                        settingsContinuation);
                settingsFunction.first = i;
                settingsFunction.second = i2;
                settingsFunction.value = settings;
                settingsPair = settingsFunction;
                break;
            default:
                i = ((Number) obj).intValue();
                int i3 = ((Number) obj2).intValue();
                // A third argument that is not an Integer throws ClassCastException here. A null
                // passes the cast and ends up in the pair.
                Integer number = (Integer) obj3;
                Continuation continuation =
                        (Continuation) obj4;
                SettingsPairFunction numberFunction = new SettingsPairFunction(4, 1, continuation);
                numberFunction.first = i;
                numberFunction.second = i3;
                numberFunction.value = number;
                settingsPair = numberFunction;
                break;
        }
        return settingsPair.invokeSuspend(Unit.INSTANCE);
    }

    /**
     * n is the arity passed to SuspendLambda and n2 the kind; invoke always passes 4 and then 0 or
     * 1.
     */
    public SettingsPairFunction(int n, int n2, Continuation continuation) {
        super(n, continuation);
        this.kind = n2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons =
                        CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                int i = this.first;
                int i2 = this.second;
                AccountSettings accountSettings = (AccountSettings) this.value;
                // The two ints are boxed again in the same order they came in, first then second.
                Integer num = new Integer(i);
                Integer num2 = new Integer(i2);
                return new SettingsPair(num, num2, accountSettings);
            }
            default: {
                CoroutineSingletons coroutineSingletons =
                        CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                int i = this.first;
                int i2 = this.second;
                // Cast back from the Object field; for kind 1 it holds whatever Integer invoke
                // stored, possibly null.
                Integer num = (Integer) this.value;
                Integer num3 = new Integer(i);
                Integer num2 = new Integer(i2);
                return new SettingsPair(num3, num2, num);
            }
        }
    }
}
