/*
 * Combines four flow values into one result, with switchId choosing how. Cases 0 and 1 both
 * convert notes, events, birthdays and holidays through ActionBarHelper into one list and return
 * it sorted. Every other switchId builds a SettingsUiState from a profile, a user, ads button
 * values and a subscription pair. invoke copies the four arguments into a new instance and runs
 * invokeSuspend at once, which reads them back from the same four slots.
 */
package app.calendar.data;

import com.velrobex.auth.YunoUser;
import com.velrobex.yunocalendar.eventbus.SettingsScreenAdsButtonUiValues;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;

import app.calendar.helpers.ActionBarHelper;
import app.calendar.settings.SettingsUiState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class CombinedEventsLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    /**
     * Picks the branch in both invoke and invokeSuspend; any value other than 0 or 1 goes to the
     * settings branch.
     */
    public final int switchId;

    /**
     * arity goes to the base class; invoke always creates children with 5, which matches its four
     * values plus the continuation.
     */
    public CombinedEventsLambda(int arity, int switchId, Continuation completion) {
        super(arity, completion);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4) {
        switch (switchId) {
            case 0: {
                List events = (List) p0;
                List birthdays = (List) p1;
                List holidays = (List) p2;
                List notes = (List) p3;
                Continuation continuation = (Continuation) p4;
                CombinedEventsLambda lambda = new CombinedEventsLambda(5, 0, continuation);
                lambda.first = events;
                lambda.second = birthdays;
                lambda.third = holidays;
                lambda.fourth = notes;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            // Behaves exactly like case 0; the child keeps switchId 1.
            case 1: {
                List events = (List) p0;
                List birthdays = (List) p1;
                List holidays = (List) p2;
                List notes = (List) p3;
                Continuation continuation = (Continuation) p4;
                CombinedEventsLambda lambda = new CombinedEventsLambda(5, 1, continuation);
                lambda.first = events;
                lambda.second = birthdays;
                lambda.third = holidays;
                lambda.fourth = notes;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            // Children made here always get switchId 2, which invokeSuspend also treats as the
            // settings branch.
            default: {
                UserProfile profile = (UserProfile) p0;
                YunoUser user = (YunoUser) p1;
                SettingsScreenAdsButtonUiValues ads = (SettingsScreenAdsButtonUiValues) p2;
                kotlin.Pair subscription = (kotlin.Pair) p3;
                Continuation continuation = (Continuation) p4;
                CombinedEventsLambda lambda = new CombinedEventsLambda(5, 2, continuation);
                lambda.first = profile;
                lambda.second = user;
                lambda.third = ads;
                lambda.fourth = subscription;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Untyped slots: they hold four lists in cases 0 and 1, and otherwise the profile, user, ads
     * values and subscription pair.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (switchId) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried by the resumed value; invoke resumes with Unit, so
                // this normally passes.
                ResultKt.throwOnFailure($result);
                List events = (List) first;
                List birthdays = (List) second;
                List holidays = (List) third;
                List notes = (List) fourth;
                // Each helper converts its own source list, and all four results are appended to
                // one list before the single sort.
                ArrayList list = new ArrayList();
                list.addAll(ActionBarHelper.notes(notes));
                list.addAll(ActionBarHelper.events(events));
                list.addAll(ActionBarHelper.birthdays(birthdays));
                list.addAll(ActionBarHelper.holidays(holidays));
                // Case 1 uses the same conversions and the same sortAll, so both ids give the same
                // list for the same inputs.
                return ActionBarHelper.sortAll(list);
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                List events = (List) first;
                List birthdays = (List) second;
                List holidays = (List) third;
                List notes = (List) fourth;
                ArrayList list = new ArrayList();
                list.addAll(ActionBarHelper.notes(notes));
                list.addAll(ActionBarHelper.events(events));
                list.addAll(ActionBarHelper.birthdays(birthdays));
                list.addAll(ActionBarHelper.holidays(holidays));
                return ActionBarHelper.sortAll(list);
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                UserProfile profile = (UserProfile) first;
                YunoUser user = (YunoUser) second;
                SettingsScreenAdsButtonUiValues ads = (SettingsScreenAdsButtonUiValues) third;
                kotlin.Pair subscription = (kotlin.Pair) fourth;
                // The four values go straight into SettingsUiState in argument order; a value of
                // another type fails the cast with ClassCastException.
                return new SettingsUiState(profile, user, ads, subscription);
            }
        }
    }
}
