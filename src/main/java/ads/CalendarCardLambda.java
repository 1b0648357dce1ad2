/*
 * Holds the captured values for one of two composable bodies and runs the body chosen by kind when
 * it is invoked with a Composer and an int of change flags. Kind 0 is set by the constructor that
 * takes a callback and a HolidayScreenViewModel. It wraps a HolidayTopBarLambda and a
 * CalendarScaffoldLambda in remembered composable lambdas and hands both to Y1_2.b. Kind 1 is set
 * by the constructor that takes WindowInsets and TopAppBarColors. It builds an inset-padded,
 * clipped modifier and a density-scaled height, then passes them to J_2.c together with colors
 * read from the TopAppBarColors. The same fields hold different types for each kind, so each body
 * casts them back to what its constructor stored.
 */
package ads;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.Y1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Two composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarCardLambda extends Lambda implements Function2 {
    /**
     * Only the constructors set kind, to 0 or 1. invoke sends any value other than 0 to the
     * default branch, which is the kind 1 body.
     */
    public final int kind;
    /**
     * The field names do not describe what the fields hold. For kind 1, selected holds the
     * WindowInsets and onClick holds the TopAppBarColors. For kind 0, selected holds the callback
     * and colors holds the view model.
     */
    public final Object selected;
    public final Object onClick;
    public final Object colors;
    public final Object content;
    public final boolean enabled;
    public final Object shape;
    public final Object startState;

    /**
     * Kind 1 stores WindowInsets in selected, TopAppBarColors in onClick, the two Function2 slots
     * in colors and shape, the TextStyle in content, and the ComposableLambda in startState.
     */
    public CalendarCardLambda(WindowInsets selected, TopAppBarColors onClick, Function2 colors, TextStyle content, boolean enabled, Function2 shape, ComposableLambda startState) {
        // Arity 2 matches invoke(Composer, flags).
        super(2);
        this.kind = 1;
        this.selected = selected;
        this.onClick = onClick;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.shape = shape;
        this.startState = startState;
    }

    /**
     * Kind 0 stores the callback in selected, the view model in colors, three States in content,
     * shape and startState, and the second Function0 in onClick.
     */
    public CalendarCardLambda(Function0 selected, HolidayScreenViewModel colors, State content, boolean enabled, Function0 onClick, State shape, State startState) {
        super(2);
        this.kind = 0;
        this.selected = selected;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.startState = startState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Mask 11 keeps bits 0, 1 and 3. For example, flags of 6 give 2 and the body is
                // skipped while the composer is skipping, but flags of 7 give 3 and the body runs.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function0 callback = (Function0) this.selected;
                    HolidayScreenViewModel viewModel = (HolidayScreenViewModel) this.colors;
                    State titleState = (State) this.content;
                    // The top bar lambda receives the callback, the view model and the content
                    // State.
                    ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-792775215, true, new HolidayTopBarLambda(0, callback, viewModel, titleState), composer, 54);
                    State uiState = (State) this.shape;
                    State pageState = (State) this.startState;
                    boolean isEnabled = this.enabled;
                    HolidayScreenViewModel viewModel2 = (HolidayScreenViewModel) this.colors;
                    Function0 onClick = (Function0) this.onClick;
                    // The scaffold content is a CalendarScaffoldLambda built with its kind 0
                    // constructor. Its invoke takes the inner padding, the composer and the flags,
                    // which is why it is passed as a Function3.
                    Y1_2.b(null, (Function2) topBar, null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-453477668, true, new CalendarScaffoldLambda(isEnabled, viewModel2, onClick, uiState, pageState), composer, 54), composer, 805306416, 509);
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                // Kind 1 masks with 3 instead, so a value of 6 gives 2 and a value of 5 gives 1.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The height is X.v_2.a scaled by the current density. With a density of 2.0
                    // and a value of 64, the height is 128.0.
                    float height = 0.0f + ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity() * X.v_2.a;
                    // Window-insets padding is applied first and clipToBounds second, so the clip
                    // covers the padded area.
                    Modifier modifier = ClipKt.clipToBounds(WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, (WindowInsets) this.selected));
                    TopAppBarColors barColors = (TopAppBarColors) this.onClick;
                    long containerColor = androidx.compose.material3.Z2_2.c(barColors);
                    Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.getCenter();
                    // When enabled, the title uses the same arrangement as the row; otherwise it
                    // uses Arrangement.Start.
                    Arrangement.Horizontal titleArrangement = this.enabled ? arrangement : Arrangement.INSTANCE.getStart();
                    // arrangement is passed as the row arrangement, and titleArrangement is passed
                    // next to it. The remaining slots are the Function2 and TextStyle values cast
                    // back from the kind 1 fields.
                    androidx.compose.material3.J_2.c(modifier, height, containerColor, androidx.compose.material3.Z2_2.d(barColors), androidx.compose.material3.Z2_2.e(barColors), (Function2) this.colors, (TextStyle) this.content, 1.0f, arrangement, titleArrangement, 0, false, (Function2) this.shape, (Function2) this.startState, composer, 113246208, 3126);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
