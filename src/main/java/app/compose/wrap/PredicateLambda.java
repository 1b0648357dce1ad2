/*
 * A Function1 predicate over FocusableElement that asks NodeUtils.matches whether an element
 * matches the target's node; both caseId values run the same test. A null answer from matches
 * counts as true, so an element is rejected only on an explicit false.
 */
package app.compose.wrap;

import focus.FocusQuery;
import focus.FocusableElement;
import focus.NodeUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PredicateLambda extends Lambda implements Function1 {
    public final int caseId;
    public final FocusQuery target;
    public PredicateLambda(FocusQuery target, int caseId) {
        super(1);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object element) {
        switch (this.caseId) {
            case 0: {
                FocusableElement it = (FocusableElement) element;
                Boolean matches = NodeUtils.matches(it, this.target.node);
                return matches != null ? matches : true;
            }

            default: {
                FocusableElement candidate = (FocusableElement) element;
                Boolean matches = NodeUtils.matches(candidate, this.target.node);
                return matches != null ? matches : true;
            }
        }
    }
}
