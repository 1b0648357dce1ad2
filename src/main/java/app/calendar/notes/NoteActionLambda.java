package app.calendar.notes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import logging.AppLogger;
import model.TrackedEntry;
import model.TrackedNote;

/**
 * One Function0 that runs one of three actions chosen by caseIndex. The six Object fields are cast
 * to different types in each case, so what a field holds depends on caseIndex, and callers must
 * fill them to match the case that will run.
 */
public final class NoteActionLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final Object contextState;
    public final Object onSuccess;
    public final Object onOpen;
    public final Object focusedState;
    public final Object valueState;

    @Override
    public final Object invoke() {
        // Case 0 finishes a note edit and case 1 updates a registration holder. Any other index,
        // including an unexpected one, runs the default focus branch and does not fail.
        switch (this.caseIndex) {
            case 0:
                // Starts SetFlagCoroutine for focusedState in the scope held in target, so in this
                // case target must be a CoroutineScope.
                Yh.H_2.x(
                        (CoroutineScope) this.target,
                        null,
                        null,
                        new SetFlagCoroutine((Z.V) this.focusedState, null),
                        3
                );
                // contextState must be a TrackedNote; any other TrackedEntry fails this cast with
                // ClassCastException.
                TrackedNote trackedNote = (TrackedNote) ((TrackedEntry) this.contextState);
                String notes = trackedNote.note.getNotes();
                Z.Q0_2 mutableState = (Z.V) this.valueState;
                // The comparison is exact, so a whitespace-only edit still counts as a change.
                // getNotes() must not return null here, because equals is called on it.
                if (notes.equals(((Z0.A_2) mutableState.getValue()).a.a)) {
                    ((Function0) this.onSuccess).invoke();
                } else {
                    // For a real edit, onOpen receives the note, the edited text and the note's
                    // index, in that order.
                    String text = ((Z0.A_2) mutableState.getValue()).a.a;
                    ((Function3) this.onOpen).invoke(trackedNote.note, text, trackedNote.index);
                }
                return Unit.INSTANCE;
            case 1:
                // Here target is the holder, onSuccess the new registry and onOpen the new key.
                // result records whether either of them differs.
                i0.a_2 holder = (i0.a_2) this.target;
                i0.i_2 currentRegistry = holder.b;
                i0.i_2 registry = (i0.i_2) this.onSuccess;
                boolean result = false;
                // The registry is compared by identity. The key below is compared by value, and
                // null on either side is allowed.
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
                // With no current entry, nothing is registered again, even if the registry or key
                // changed.
                if (entry != null && result) {
                    ((Fc.t_2) entry).l();
                    holder.f = null;
                    holder.a();
                }
                return Unit.INSTANCE;
            default:
                // Default case: logs the focus flag, then either requests focus (empty target) or
                // clears the text (non-empty target).
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("BackHandler isFocused: ");
                Z.V mutableState2 = (Z.V) this.focusedState;
                AppLogger.log(stringBuilder.append(((Boolean) mutableState2.getValue()).booleanValue()).toString());
                // target must be a String in this case. An empty string selects the focus request.
                if (((String) this.target).length() == 0) {
                    // Requests focus on the first focus target reachable from the requester's attached nodes.
                    b0.d_2 requesterNodes = ((q0.n_2) this.contextState).a;
                    // A requester with no attached nodes throws instead of silently doing nothing.
                    if (!requesterNodes.m()) {
                        throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n"
                                .toString());
                    }
                    // Requester nodes are tried in order. The first focus target for which l
                    // returns true ends the whole search through break search.
                    int size = requesterNodes.c;
                    if (size > 0) {
                        Object[] content = requesterNodes.a;
                        int index = 0;
                        search:
                        do {
                            l0.q_2 requesterNode = (l0.q_2) (q0.o_2) content[index];
                            l0.q_2 node = requesterNode.a;
                            b0.d_2 delegateStack = null;
                            // Walks node and its delegates that have bit 0x400 in c. A single
                            // matching delegate is entered directly; two or more are all pushed
                            // onto delegateStack, which is created only when first needed.
                            while (node != null) {
                                if (node instanceof q0.r_2) {
                                    if (q0.d_2.l((q0.r_2) node)) {
                                        break search;
                                    }
                                } else if ((node.c & 0x400) != 0 && node instanceof K0.n_2) {
                                    l0.q_2 delegate = ((K0.n_2) node).o;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.f) {
                                        if ((delegate.c & 0x400) != 0) {
                                            if (++count == 1) {
                                                node = delegate;
                                            } else {
                                                if (delegateStack == null) {
                                                    delegateStack = new b0.d_2(new l0.q_2[16]);
                                                }
                                                if (node != null) {
                                                    delegateStack.c(node);
                                                    node = null;
                                                }
                                                delegateStack.c(delegate);
                                            }
                                        }
                                    }
                                    // Exactly one match: node already points at that delegate, so
                                    // the loop continues without using the stack.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                node = K0.f_2.f(delegateStack);
                            }
                            l0.q_2 head = requesterNode.a;
                            // The child walk needs head to be attached (m true); otherwise it
                            // throws.
                            if (!head.m) {
                                throw new IllegalStateException("visitChildren called on an unattached node".toString());
                            }
                            b0.d_2 stack = new b0.d_2(new l0.q_2[16]);
                            l0.q_2 child = head.f;
                            if (child == null) {
                                K0.f_2.b(stack, head);
                            } else {
                                stack.c(child);
                            }
                            // Depth-first search: each round takes the element at index c - 1, the
                            // one pushed last.
                            while (stack.m()) {
                                l0.q_2 current = (l0.q_2) stack.o(stack.c - 1);
                                // Nodes without bit 0x400 in d are not searched themselves; they
                                // are handed to b with the stack.
                                if ((current.d & 0x400) == 0) {
                                    K0.f_2.b(stack, current);
                                    continue;
                                }
                                // Follows the f chain only to its first node with bit 0x400 in c,
                                // searches it like the requester chain above, then breaks out of
                                // the chain.
                                for (; current != null; current = current.f) {
                                    if ((current.c & 0x400) != 0) {
                                        b0.d_2 subtreeStack = null;
                                        while (current != null) {
                                            if (current instanceof q0.r_2) {
                                                if (q0.d_2.l((q0.r_2) current)) {
                                                    break search;
                                                }
                                            } else if ((current.c & 0x400) != 0 && current instanceof K0.n_2) {
                                                l0.q_2 delegate = ((K0.n_2) current).o;
                                                int count = 0;
                                                for (; delegate != null; delegate = delegate.f) {
                                                    if ((delegate.c & 0x400) != 0) {
                                                        if (++count == 1) {
                                                            current = delegate;
                                                        } else {
                                                            if (subtreeStack == null) {
                                                                subtreeStack = new b0.d_2(new l0.q_2[16]);
                                                            }
                                                            if (current != null) {
                                                                subtreeStack.c(current);
                                                                current = null;
                                                            }
                                                            subtreeStack.c(delegate);
                                                        }
                                                    }
                                                }
                                                if (count == 1) {
                                                    continue;
                                                }
                                            }
                                            current = K0.f_2.f(subtreeStack);
                                        }
                                        break;
                                    }
                                }
                            }
                        } while (++index < size);
                    }
                } else {
                    // Non-empty target: onSuccess receives "" and valueState becomes true only
                    // when onOpen holds non-blank text.
                    Function1 function1 = (Function1) this.onSuccess;
                    function1.invoke("");
                    mutableState2 = (Z.V) this.valueState;
                    mutableState2.setValue(Boolean.valueOf(!StringsKt.isBlank((String) this.onOpen)));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stored roles depend on caseIndex. The fields are named after case 0, while case 1 uses
     * target as the holder and onOpen as the key.
     */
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
