/*
 * Holds the captured values for two three-argument bodies and runs the one chosen by kind. Kind 0
 * is scaffold content. It pads the given inner padding and sets the holiday background color
 * resource. It then nests a remembered CalendarPageLambda that receives the enabled flag, the view
 * model, the callback and the two States stored here. Kind 2 takes a start offset, an end offset
 * and a flag saying whether they are relative to the original text. It maps the offsets if needed,
 * checks them against the current TextFieldValue, updates the selection mode of the
 * TextFieldSelectionManager, pushes a value with the new range through the LegacyTextFieldState's
 * onValueChange, and returns whether it did so.
 */
package ads;

import com.velrobex.japancalendar.R;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.h2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionShims;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;


import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

// Several three-argument lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarScaffoldLambda extends Lambda implements Function3 {
    /**
     * The general constructor takes kind from its caller, and the second constructor fixes it at
     * 0. invoke has cases only for 0 and 2, and every other kind returns Unit.
     */
    public final int kind;
    public final Object colors;
    public final boolean enabled;
    public final Object onClick;
    public final Object notes;
    public final Object locale;

    /**
     * The arguments go to colors, enabled, locale, onClick and notes in that order. For kind 2
     * they are the OffsetMapping, the enabled flag, the TextFieldValue, the
     * TextFieldSelectionManager and the LegacyTextFieldState.
     */
    public CalendarScaffoldLambda(Object colors, boolean selected, Object handler, Object topBar, Object dayState, int kind) {
        super(3);
        this.kind = kind;
        this.colors = colors;
        this.enabled = selected;
        this.locale = handler;
        this.onClick = topBar;
        this.notes = dayState;
    }

    /**
     * The field layout matches the order of CalendarPageLambda's kind 0 constructor: enabled, view
     * model, callback, then the two States.
     */
    public CalendarScaffoldLambda(boolean enabled, HolidayScreenViewModel viewModel, Function0 callback, State uiState, State pageState) {
        super(3);
        this.kind = 0;
        this.enabled = enabled;
        this.colors = viewModel;
        this.locale = callback;
        this.onClick = uiState;
        this.notes = pageState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = Modifier.Companion;
        boolean isEnabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        // result starts as true and only kind 2 reads it. Each rejecting branch sets it to false.
        boolean result = true;
        switch (this.kind) {
            case 0: {
                PaddingValues innerPadding = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // A null innerPadding throws here, before anything is composed.
                Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                // Only when none of the bits in mask 14 are set is 4 or 2 added, chosen by
                // composer.changed(innerPadding). A value the caller already put in those bits is
                // kept.
                if ((intValue & 14) == 0) {
                    intValue |= composer.changed(innerPadding) ? 4 : 2;
                }
                // Mask 91 is 64+16+8+2+1. Flags of 18, from 16 plus an unchanged 2, give 18 and
                // allow skipping. Flags of 20, from 16 plus a changed 4, give 16, so the body
                // runs.
                if ((intValue & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The CalendarPageLambda is remembered under key 277486625, so each
                    // recomposition reuses the same lambda instance while its captured values are
                    // updated.
                    h2_2.a(PaddingKt.padding(modifier, innerPadding), null, ColorResources_androidKt.colorResource(R.color.holiday_background, composer, 6), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(277486625, true, new CalendarPageLambda(isEnabled, (HolidayScreenViewModel) this.colors, (Function0) this.locale, (State) this.onClick, (State) this.notes), composer, 54), composer, 12582912, 122);
                }
                break;
            }
            case 2: {
                int start = ((Number) obj).intValue();
                int end = ((Number) obj2).intValue();
                // Casting to Boolean and unboxing throws if the third argument is null.
                boolean relativeToOriginal = (Boolean) obj3;
                OffsetMapping offsetMapping = (OffsetMapping) this.colors;
                // Unless the offsets are already relative to the original, both are mapped through
                // offsetMapping.transformedToOriginal before any comparison.
                if (!relativeToOriginal) {
                    start = offsetMapping.transformedToOriginal(start);
                }
                if (!relativeToOriginal) {
                    end = offsetMapping.transformedToOriginal(end);
                }
                if (isEnabled) {
                    TextFieldValue value = (TextFieldValue) this.locale;
                    // The selection is packed into one long: the start is in the high 32 bits and
                    // the end in the low 32 bits. For example, a selection of 3 to 7 unpacks to
                    // (int)(selection >> 32) = 3 and (int)(selection & 0xFFFFFFFF) = 7.
                    long selection = TextFieldSelectionShims.selection(value);
                    // Only act when the requested range differs from the current selection.
                    if (start != ((int) (selection >> 32)) || end != ((int) (selection & 4294967295L))) {
                        // A reversed range passes the same checks. For start 5 and end 2, min is 2
                        // and max is 5.
                        int min = Math.min(start, end);
                        TextFieldSelectionManager manager = (TextFieldSelectionManager) this.onClick;
                        // The range is accepted only if min >= 0 and max <= text length, so the
                        // end may equal the length. Otherwise the manager leaves selection mode
                        // (exitSelectionMode), and the result is false.
                        if (min >= 0) {
                            int max = Math.max(start, end);
                            AnnotatedString text = value.getAnnotatedString();
                            // With a text length of 10, an end of 10 is accepted and 11 is
                            // rejected.
                            if (max <= text.getText().length()) {
                                // Only a mapped range with start != end enters selection mode. A collapsed
                                // range, or one relative to the original, resets the manager
                                // instead.
                                if (!relativeToOriginal && start != end) {
                                    TextFieldSelectionShims.enterSelectionMode(manager, true);
                                } else {
                                    TextFieldSelectionShims.exitSelectionMode(manager);
                                }
                                // The new value carries the same annotated text with only the
                                // range changed, and it is delivered through the state's
                                // onValueChange callback.
                                Function1 onValueChange = ((LegacyTextFieldState) this.notes).getOnValueChange();
                                // TextRange keeps start and end in the given order, so a backward
                                // selection stays backward.
                                long range = TextRangeKt.TextRange(start, end);
                                onValueChange.invoke(TextFieldSelectionShims.textFieldValue(text, range));
                            } else {
                                TextFieldSelectionShims.exitSelectionMode(manager);
                                result = false;
                            }
                        } else {
                            TextFieldSelectionShims.exitSelectionMode(manager);
                            result = false;
                        }
                    } else {
                        // When the requested range equals the current selection, the result is
                        // false and onValueChange is not called.
                        result = false;
                    }
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
        }
        // Kind 0 and any kind without a case return Unit.
        return unit;
    }
}
