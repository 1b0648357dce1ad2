/*
 * Groups three one-argument functions in one class, with kind choosing the branch. One turns a
 * Number into the decimal string of its int value. Another adds up the hash codes of a list of
 * CalendarNotesRoom items. The third sets up a kotlinx Json builder.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class SwitchLambda
        extends Lambda
        implements Function1 {
    public static final SwitchLambda TO_STRING =
            new SwitchLambda(1, 0);
    public static final SwitchLambda HASH_SUM =
            new SwitchLambda(1, 1);
    public static final SwitchLambda JSON_CONFIG =
            new SwitchLambda(1, 2);
    public final int kind;

    public SwitchLambda(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Fractions are dropped first, so 7.9 gives "7".
                return String.valueOf(((Number) obj).intValue());
            case 1:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // An empty list gives 0. The int sum wraps on overflow, so it does not depend on
                // element order but may come out negative.
                int sum = 0;
                for (Object calendarNotesRoom : list) {
                    sum += ((CalendarNotesRoom)
                            calendarNotesRoom).hashCode();
                }
                // Returned as a boxed Integer, since invoke returns Object.
                return sum;
            default:
                // Any other kind sets three flags on the Json builder and returns Unit.INSTANCE.
                JsonBuilder
                        jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                // Lenient parsing accepts relaxed JSON input, null properties are left out when
                // encoding, and default values are still written out.
                jsonBuilder.setLenient(true);
                jsonBuilder.setExplicitNulls(false);
                jsonBuilder.setEncodeDefaults(true);
                return Unit.INSTANCE;
        }
    }
}
