/*
 * Builds a top bar for a calendar page inside composition. Its one constructor always sets kind 2,
 * so invoke always runs the default branch. Unless the group can be skipped, invoke gets bar
 * colours from O0_2.y and wraps three child lambdas in remembered composable lambdas. It passes
 * them with those colours to J_2.b. The five stored values travel from the constructor into these
 * child lambdas. uiState and handler go to all three, selected and colors only to the second, and
 * dayState only to the third.
 */
package ads;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.O0_2;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import holiday.HolidayScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Several composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarPageLambdaLibrary extends Lambda implements Function2 {
    /**
     * Fixed at 2 by the only constructor, so the switch in invoke never reaches a case other than
     * default.
     */
    public final int kind;
    /**
     * The fields are stored as Object and cast back in invoke, so a change to a constructor
     * parameter's type needs the matching cast changed too.
     */
    public final Object uiState;
    public final Object handler;
    public final boolean selected;
    public final Object colors;
    public final Object dayState;

    public CalendarPageLambdaLibrary(State uiState, MutableState handler, boolean selected, Function0 colors, MutableState dayState) {
        // Arity two matches invoke, which takes a Composer and a boxed int.
        super(2);
        this.kind = 2;
        this.uiState = uiState;
        this.handler = handler;
        this.selected = selected;
        this.colors = colors;
        this.dayState = dayState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 2 mask the int argument with 11, and kind 1 masks it with 3. When the masked
        // value is 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs. With
        // mask 11, a value of 6 gives 2, but a value of 3 gives 3.
        switch (this.kind) {
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Colours are read again on every run that is not skipped, before any child
                    // lambda is built.
                    TopAppBarColors barColors = O0_2.y(ne.c_2.g(composer), composer, 0);
                    State uiState = (State) this.uiState;
                    MutableState handler = (MutableState) this.handler;
                    // Each rememberComposableLambda call uses its own fixed key, and the composer
                    // finds the same lambda across recompositions through that key, so keys must
                    // stay distinct and unchanged; 54 is passed as given.
                    ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(2015074693, true, new app.calendar.cell.I_2(3, uiState, handler), composer, 54);
                    boolean isSelected = this.selected;
                    Function0 colors = (Function0) this.colors;
                    // Besides uiState and handler, this lambda captures selected and the colors
                    // Function0.
                    ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-566592317, true, new cd.g_2(isSelected, colors, uiState, handler), composer, 54);
                    // dayState reaches only the third lambda, built inline in the call below.
                    MutableState dayState = (MutableState) this.dayState;
                    // The second, fifth and last slots stay null, and 3462 and 82 are passed as
                    // given.
                    androidx.compose.material3.J_2.b((Function2) title, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(1249649594, true, new Be.k(handler, uiState, dayState), composer, 54), null, barColors, null, composer, 3462, 82);
                }
                break;
            }
        }
        // Both the skipped and the drawn path return Unit.
        return Unit.INSTANCE;
    }
}
