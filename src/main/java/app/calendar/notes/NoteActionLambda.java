/*
 * A zero-argument action whose behaviour is chosen by caseIndex, with the six Object fields cast
 * differently in each case. Case 0 launches SetFlagCoroutine on the focused state, then compares
 * the note's saved notes with the text field. Equal text calls onSuccess, while changed text
 * passes the note, the new text and the index to onOpen. Case 1 copies new values into an i0.a_2
 * object and rebuilds its entry when the b or c field changes. Any other index logs the focus flag
 * and then either requests focus or passes an empty string to onSuccess.
 */
package app.calendar.notes;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import logging.AppLogger;
import model.TrackedEntry;
import model.TrackedNote;

public final class NoteActionLambda extends Lambda implements Function0 {
    /**
     * 0 and 1 select their own branches, and every other value takes the default branch. The field
     * names describe only case 0.
     */
    public final int caseIndex;
    public final Object target;
    public final Object contextState;
    public final Object onSuccess;
    public final Object onOpen;
    public final Object focusedState;
    public final Object valueState;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The launch comes before the text comparison, so the flag coroutine starts on
                // both paths.
                BuildersKt.launch(
                        (CoroutineScope) this.target,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new SetFlagCoroutine((MutableState) this.focusedState, null)
                );
                // In case 0, contextState must be a TrackedNote; any other TrackedEntry fails the
                // cast.
                TrackedNote trackedNote = (TrackedNote) ((TrackedEntry) this.contextState);
                String notes = trackedNote.note.getNotes();
                State mutableState = (MutableState) this.valueState;
                // For example, saved "abc" with field text "abc" calls onSuccess, while field text
                // "abd" goes to onOpen.
                if (notes.equals(((TextFieldValue) mutableState.getValue()).getText())) {
                    ((Function0) this.onSuccess).invoke();
                } else {
                    // The field text is read from the state again rather than reused from the
                    // comparison.
                    String text = ((TextFieldValue) mutableState.getValue()).getText();
                    ((Function3) this.onOpen).invoke(trackedNote.note, text, trackedNote.index);
                }
                return Unit.INSTANCE;
            case 1:
                i0.a_2 holder = (i0.a_2) this.target;
                i0.i_2 currentRegistry = holder.b;
                i0.i_2 registry = (i0.i_2) this.onSuccess;
                // result becomes true if either check differs: the b field is compared by
                // reference and the c field with equals.
                boolean result = false;
                if (currentRegistry != registry) {
                    holder.b = registry;
                    result = true;
                }
                String currentKey = holder.c;
                String key = (String) this.onOpen;
                if (!Intrinsics.areEqual(currentKey, (Object) key)) {
                    holder.c = key;
                    result = true;
                }
                // These three fields are overwritten on every call, whether or not anything
                // changed.
                holder.a = (i0.l_2) this.contextState;
                holder.d = this.focusedState;
                holder.e = (Object[]) this.valueState;
                // A changed registry or key makes the current entry outdated, so it is registered again.
                i0.h_2 entry = holder.f;
                // Without a stored entry, changes only update the fields. Without a change, the
                // stored entry is kept.
                if (entry != null && result) {
                    ((Fc.t_2) entry).l();
                    holder.f = null;
                    holder.a();
                }
                return Unit.INSTANCE;
            default:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("BackHandler isFocused: ");
                MutableState mutableState2 = (MutableState) this.focusedState;
                // focusedState must hold a Boolean, because it is unboxed for the log line.
                AppLogger.log(stringBuilder.append(((Boolean) mutableState2.getValue()).booleanValue()).toString());
                // An empty String in target takes the focus branch, and any other text takes the
                // else branch.
                if (((String) this.target).length() == 0) {
                    // Requests focus on the first focus target reachable from the requester's
                    // attached nodes. A requester with no attached nodes throws
                    // IllegalStateException ("FocusRequester is not initialized") instead of
                    // silently doing nothing.
                    ((FocusRequester) this.contextState).requestFocus();
                } else {
                    Function1 function1 = (Function1) this.onSuccess;
                    function1.invoke("");
                    mutableState2 = (MutableState) this.valueState;
                    // valueState becomes false for blank text and true otherwise. For example, "
                    // " gives false and "a" gives true.
                    mutableState2.setValue(Boolean.valueOf(!StringsKt.isBlank((String) this.onOpen)));
                }
                return Unit.INSTANCE;
        }
    }

    public NoteActionLambda(
            Object target,
            Object context,
            Object success,
            Object open,
            Object focused,
            Object value,
            int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
        this.contextState = context;
        this.onSuccess = success;
        this.onOpen = open;
        this.focusedState = focused;
        this.valueState = value;
    }
}
