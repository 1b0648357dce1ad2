/*
 * Implements several two-argument Kotlin function references in one class, each bound to a
 * receiver, with caseId choosing which body invoke runs. The cases cover a focus request on a
 * compose view, opening, editing and reminder toggling of calendar notes on NotesEditor, year
 * loading on Main2ViewModel, account save, rename, delete and pending-text updates on
 * SettingsViewModel, a notes save on NotesViewModel, and an optional-element check on a serial
 * descriptor. Each case casts the receiver to the type it expects, so pairing a caseId with a
 * receiver of another type throws ClassCastException. Slow work is launched as a coroutine in the
 * receiver's viewModelScope.
 */
package app.compose.wrap;

import account.AccountInfo;
import app.calendar.data.CalendarApi;
import data.CalendarApiImpl;
import dates.DateSelector;
import focus.FocusQuery;
import format.DateFormats;
import helpers.ToastHelper;
import json.OptionalElementFlag;
import layout.LayoutConfig;
import app.calendar.loaders.ActivityHolder;
import app.calendar.loaders.Main2ViewModel;
import notes.NotesEditor;
import notes.ToggleReminderCoroutine;
import settings.DeleteAccountCoroutine;
import settings.SaveAccountCoroutine;
import settings.SettingsViewModel;
import settings.UpdateNameCoroutine;
import app.calendar.text.TextItem;
import app.tracking.NotesViewModel;
import app.tracking.SaveNotesCoroutineKt;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.ViewModelKt;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import java.util.Calendar;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MultiLambda extends FunctionReferenceImpl implements Function2 {
    // Selects which bound function this reference forwards to.
    public final int caseId;
    /**
     * The first six arguments go to FunctionReferenceImpl as the reference's reflective data;
     * caseId is held only here.
     */
    public MultiLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.caseId) {
            case 0: {
                FocusQuery query = (FocusQuery) o;
                LayoutConfig config = (LayoutConfig) o1;
                // Returns the focus handler's result unchanged, with the bound compose view as its
                // receiver.
                return AndroidComposeView.handleFocusRequest((AndroidComposeView) this.receiver, query, config);
            }
            case 1: {
                CalendarNotes2 calendarNotes = (CalendarNotes2) o;
                ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(calendarNotes, "p0");
                NotesEditor notesEditor = (NotesEditor) this.receiver;
                notesEditor.getClass();

                // Calendar field 1 is YEAR: if that year is already loaded, the date is selected
                // through dateSelector; otherwise the note is shown in a dialog titled with the
                // formatted date. A note from 2023 while loadedYears holds [2024] takes the dialog
                // branch.
                if (((List) notesEditor.loadedYears.state.getValue()).contains(calendarNotes.getCalendar().get(1))) {
                    Calendar dateCal = calendarNotes.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(dateCal, "getCalendar(...)");
                    DateSelector dateSelector = notesEditor.dateSelector;
                    // Calendar.MONTH (field 2) is zero-based, so 1 is added, and field 5 is
                    // DAY_OF_MONTH; a note on 15 March 2024 becomes selectDate(2024, 3, 15).
                    dateSelector.selectDate(dateCal.get(1), dateCal.get(2) + 1, dateCal.get(5));
                } else {
                    // With no activity attached, no dialog is shown and the call just returns
                    // Unit.
                    ActivityHolder holder = (ActivityHolder) notesEditor.activityHolder;
                    if (holder != null) {
                        Calendar cal = calendarNotes.getCalendar();
                        Intrinsics.checkNotNullExpressionValue(cal, "getCalendar(...)");
                        String str = DateFormats.formatDate(((CalendarApiImpl) (CalendarApi) notesEditor.calendarApi).locale, cal);
                        TextItem title = new TextItem(str);
                        String notesText = calendarNotes.getNotes();
                        Intrinsics.checkNotNullExpressionValue(notesText, "getNotes(...)");
                        TextItem message = new TextItem(notesText);
                        ((BaseComposeActivity) holder).showMessageDialog(title, message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CalendarNotes2 notes = (CalendarNotes2) o;
                int value = ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(notes, "p0");
                NotesEditor editor = (NotesEditor) this.receiver;
                editor.getClass();
                MutableStateFlow notesFlow;
                Object previousNotes;
                // The loop rereads and retries until compareAndSet succeeds, so an update that
                // lands between getValue and compareAndSet is not overwritten blindly; the Triple
                // holds the note, its text and the int argument.
                do {
                    notesFlow = editor.notesState;
                    previousNotes = notesFlow.getValue();
                } while (!notesFlow.compareAndSet(previousNotes, new Triple(notes, notes.getNotes(), value)));
                MutableStateFlow savingFlow;
                Object previousSaving;
                // savingState becomes true only after notesState already holds the new Triple.
                do {
                    savingFlow = editor.savingState;
                    previousSaving = savingFlow.getValue();
                } while (!savingFlow.compareAndSet(previousSaving, Boolean.TRUE));
                return Unit.INSTANCE;
            }

            case 3: {
                CalendarNotes2 recordToModify = (CalendarNotes2) o;
                boolean enabled = ((Boolean) o1).booleanValue();
                Intrinsics.checkNotNullParameter(recordToModify, "p0");
                NotesEditor editor = (NotesEditor) this.receiver;
                editor.getClass();
                // A record without reminder support gets only a toast and starts no coroutine.
                if (!recordToModify.isReminderFunctionSupported()) {
                    ActivityHolder holder = (ActivityHolder) editor.activityHolder;
                    if (holder != null) {
                        ToastHelper.showToast(holder, 2131953158);
                    }
                } else {
                    ActivityHolder holder = (ActivityHolder) editor.activityHolder;
                    if (holder != null) {
                        BaseComposeActivity baseActivity = (BaseComposeActivity) holder;
                        // The loading dialog needs an attached activity, but the toggle coroutine
                        // is launched either way.
                        baseActivity.showLoadingDialog();
                    }

                    BuildersKt.launch(ViewModelKt.getViewModelScope(editor), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleReminderCoroutine(editor, recordToModify, enabled, null));
                }
                return Unit.INSTANCE;
            }

            case 4: {
                int year = ((Number) o).intValue();
                ((Boolean) o1).getClass();
                ((Main2ViewModel) this.receiver).loadYear(year);
                return Unit.INSTANCE;
            }

            case 5: {
                AccountInfo account = (AccountInfo) o;
                Function1 callback = (Function1) o1;
                Intrinsics.checkNotNullParameter(account, "p0");
                Intrinsics.checkNotNullParameter(callback, "p1");
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.receiver;
                settingsViewModel.getClass();
                // Running in viewModelScope ties the save to the view model, so clearing it
                // cancels the work; the callback is handed to SaveAccountCoroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAccountCoroutine(settingsViewModel, account, callback, null));
                return Unit.INSTANCE;
            }

            case 6: {
                String newName = (String) o;
                AccountInfo accInfo = (AccountInfo) o1;
                Intrinsics.checkNotNullParameter(newName, "p0");
                Intrinsics.checkNotNullParameter(accInfo, "p1");
                SettingsViewModel vM = (SettingsViewModel) this.receiver;
                vM.getClass();
                // A blank name, such as an empty string or only spaces, does nothing: no dialog
                // and no coroutine.
                if (!StringsKt.isBlank(newName)) {
                    ActivityHolder holder = (ActivityHolder) vM.activityHolder;
                    if (holder != null) {
                        BaseComposeActivity baseComposeActivity = (BaseComposeActivity) holder;
                        baseComposeActivity.showLoadingDialog();
                    }
                    // This runs on Dispatchers.IO rather than on the scope's own
                    // dispatcher.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vM), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateNameCoroutine(vM, accInfo, newName, null));
                }
                return Unit.INSTANCE;
            }

            case 7: {
                String pw = (String) o;
                AccountInfo acctDetails = (AccountInfo) o1;
                Intrinsics.checkNotNullParameter(pw, "p0");
                Intrinsics.checkNotNullParameter(acctDetails, "p1");
                SettingsViewModel vM = (SettingsViewModel) this.receiver;
                vM.getClass();
                // Like the rename, the delete runs on Dispatchers.IO inside viewModelScope; unlike
                // it, the password gets no blank check before the dialog and the coroutine start.
                ActivityHolder holder = (ActivityHolder) vM.activityHolder;
                if (holder != null) {
                    BaseComposeActivity baseComposeActivity = (BaseComposeActivity) holder;
                    baseComposeActivity.showLoadingDialog();
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(vM), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteAccountCoroutine(vM, acctDetails, pw, null));
                return Unit.INSTANCE;
            }

            case 8: {
                String text = (String) o;
                AccountInfo account = (AccountInfo) o1;
                Intrinsics.checkNotNullParameter(text, "p0");
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.receiver;
                settingsViewModel.getClass();
                // pendingText is always overwritten, while a null account leaves the earlier
                // pendingAccount in place.
                settingsViewModel.pendingText = text;
                if (account != null) {
                    settingsViewModel.pendingAccount = account;
                }
                return Unit.INSTANCE;
            }

            case 9: {
                CalendarNotes2 cn = (CalendarNotes2) o;
                boolean withNotification = ((Boolean) o1).booleanValue();
                Intrinsics.checkNotNullParameter(cn, "p0");
                NotesViewModel notesViewModel = (NotesViewModel) this.receiver;
                notesViewModel.getClass();
                // The save runs when no notification is wanted, or when the note's time is after
                // its latest possible reminder; a note that wants a notification but is not after
                // that limit is not saved, and nothing is reported.
                if (!withNotification || cn.getCalendar().after(cn.getLatestReminderPossible())) {
                    // The lambda ignores its scope and passes the continuation on, so
                    // saveNotesInBackground suspends inside the launched coroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(notesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveNotesCoroutineKt.saveNotesInBackground(notesViewModel, cn, withNotification, continuation));
                }
                return Unit.INSTANCE;
            }

            default: {
                SerialDescriptor descriptor = (SerialDescriptor) o;
                int index = ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(descriptor, "p0");
                OptionalElementFlag optionalElementFlag = (OptionalElementFlag) this.receiver;
                optionalElementFlag.getClass();
                // The result is true only when the element at index is required, not optional, yet
                // its own descriptor is nullable. A required nullable field gives true, and any
                // optional field gives false. The result is also stored in the receiver's
                // isOptional field.
                boolean result = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
                optionalElementFlag.isOptional = result;
                return Boolean.valueOf(result);
            }
        }
    }
}
