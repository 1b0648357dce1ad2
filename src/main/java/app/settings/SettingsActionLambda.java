/*
 * Turns each zero-argument UI action into a call on a bound receiver: the constructor stores the
 * receiver and a functionId, and invoke switches on that id to one static handler. Depending on
 * the id, the receiver must be a MainScreenState, SettingsViewModel or SettingsScreenState, and
 * the handler casts it to that type. Many handlers read activityHolder, cast it to the hosting
 * activity and do nothing when it is null. Others atomically overwrite MutableStateFlow fields on
 * the view model or launch coroutines in its viewModelScope. Every handler returns Unit.INSTANCE,
 * so invoke always yields Unit.
 */
package app.settings;

import ads.MergedCallbackLambda;

import navigation.AppNavController;

import androidx.core.os.LocaleListCompat;

import app.calendar.loaders.ActivityCallback;
import app.calendar.loaders.ActivityListener;
import app.calendar.loaders.LanguageSelectedAction;
import app.calendar.loaders.VersionCheckCallback;

import app.listener.ListenerAdapter;

import routes.SettingsRoute;

import app.calendar.helpers.ActionBarHelper;

import rating.RateUsHelper;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import settingssync.SettingsLoadCoroutine;
import settingssync.SettingsViewModel;

import settingsscreen.ConfirmDialogListener;
import settingsscreen.LanguageSelectionListener;
import settingsscreen.SettingsRefreshCoroutine;
import settingsscreen.SettingsResetCoroutine;
import settingsscreen.SettingsScreenState;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.velrobex.promoapp.PromoAppActivity;
import com.velrobex.remoteconfig.RemoteConfigException;
import com.velrobex.remoteconfig.RemoteConfigInitalisationException;
import com.velrobex.yunocalendar.data.calendarnotes.CalendarNotesRepository;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import logging.AppLogger;

import navroutes.NavigationRoute;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import permissions.PermissionHelper;

import androidx.lifecycle.ViewModelKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import update.VersionUpdateCallback;

import app.calendar.text.StringResource;
import app.calendar.text.TextItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import analytics.AnalyticsTracker;
import analytics.AppVersionChecker;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import config.RemoteConfig;

import intents.IntentHelper;

import notifications.NotificationChannels;

import prefs.PreferenceUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * As a FunctionReferenceImpl, one class serves as a function reference for many handlers; the
 * functionId passed at construction picks which one invoke runs.
 */
public final class SettingsActionLambda extends FunctionReferenceImpl implements Function0 {

	/**
	 * Ids 0 through 28 select named cases; any other value, including negatives or 29 and above,
	 * falls to the default branch and runs resetLambda2.
	 */
	public final int functionId;
	/**
	 * Arity, bound receiver, owner, name, signature and flags go unchanged to
	 * FunctionReferenceImpl, and invoke later reads the bound receiver through its receiver field.
	 * The receiver's runtime type must match the cast used for functionId, or invoke throws
	 * ClassCastException.
	 */
	public SettingsActionLambda(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int functionId) {
		super(arity, boundReceiver, owner, name, signature, flags);

		this.functionId = functionId;
	}

	@Override
	public final Object invoke() {
		Object result;

		// Ids 0 to 3 expect a MainScreenState, ids 4 to 12 a SettingsViewModel, and ids 13 and
		// above a SettingsScreenState.
		switch (functionId) {
			case 0:
				result = activityLambda((MainScreenState) receiver);
				break;
			case 1:
				result = showOptionsLambda((MainScreenState) receiver);
				break;
			case 2:
				result = refreshHomeLambda((MainScreenState) receiver);
				break;
			case 3:
				result = launchC2uLambda((MainScreenState) receiver);
				break;
			case 4:
				result = closeUsernameDialogLambda((SettingsViewModel) receiver);
				break;
			case 5:
				result = dismissUserNamePasswordDialogLambda((SettingsViewModel) receiver);
				break;
			case 6:
				result = dismissSyncingDialogLambda((SettingsViewModel) receiver);
				break;
			case 7:
				result = dismissSyncingDialogLambda2((SettingsViewModel) receiver);
				break;
			case 8:
				result = loadLambda((SettingsViewModel) receiver);
				break;
			case 9:
				result = showSyncingDialogLambda((SettingsViewModel) receiver);
				break;
			case 10:
				result = hideSyncingDialogLambda((SettingsViewModel) receiver);
				break;
			case 11:
				result = dismissSyncingDialogLambda3((SettingsViewModel) receiver);
				break;
			case 12:
				result = showBackupDialogLambda((SettingsViewModel) receiver);
				break;
			case 13:
				result = dismissFontSizeTimeDialogsLambda((SettingsScreenState) receiver);
				break;
			case 14:
				result = openNotificationSettingsLambda((SettingsScreenState) receiver);
				break;
			case 15:
				result = navigateToHomeSettingsLambda((SettingsScreenState) receiver);
				break;
			case 16:
				result = selectLanguageLambda((SettingsScreenState) receiver);
				break;
			case 17:
				result = selectCalendarLocaleLambda((SettingsScreenState) receiver);
				break;
			case 18:
				result = refreshLambda((SettingsScreenState) receiver);
				break;
			case 19:
				result = backupLambda((SettingsScreenState) receiver);
				break;
			case 20:
				result = restoreLambda((SettingsScreenState) receiver);
				break;
			case 21:
				result = openVersionLambda((SettingsScreenState) receiver);
				break;
			case 22:
				result = rateUsLambda((SettingsScreenState) receiver);
				break;
			case 23:
				result = shareLambda((SettingsScreenState) receiver);
				break;
			case 24:
				result = moreAppsLambda((SettingsScreenState) receiver);
				break;
			case 25:
				result = restoreLambda2((SettingsScreenState) receiver);
				break;
			case 26:
				result = resetLambda((SettingsScreenState) receiver);
				break;
			case 27:
				result = termsOfUseLambda((SettingsScreenState) receiver);
				break;
			case 28:
				result = privacyPolicyLambda((SettingsScreenState) receiver);
				break;
			// For example, functionId 29 or -1 lands here and triggers the reset coroutine.
			default:
				result = resetLambda2((SettingsScreenState) receiver);
				break;
		}

		return result;
	}

	/**
	 * With a null activityHolder this is a no-op; otherwise the holder must be a Main2Activity or
	 * the cast throws.
	 */
	private static Unit refreshHomeLambda(MainScreenState param) {
		final MainScreenState invoke = param;
		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.refreshHome();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Creates the reminder and default notification channels first, then asks for notification
	 * permission with an ActivityListener callback; the two null checks are independent, but both
	 * read the same holder.
	 */
	private static Unit activityLambda(MainScreenState param) {
		final MainScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity c2uActivity1 = (Main2Activity) invoke.activityHolder;
			// Notification channels exist only from API 26; on older devices channel creation is
			// skipped but the permission request below still runs.
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationChannels reminderChannels = new NotificationChannels(c2uActivity1);
				reminderChannels.createReminderChannel();

				NotificationChannels defaultChannels = new NotificationChannels(c2uActivity1);
				defaultChannels.createDefaultChannel();
			}
		}

		if (invoke.activityHolder != null) {
			Main2Activity c2uActivity1 = (Main2Activity) invoke.activityHolder;
			PermissionHelper.requestNotificationPermission(c2uActivity1, new ActivityListener(c2uActivity1));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Returns as soon as ShowOptionsCoroutine is scheduled, without waiting for it to finish.
	 */
	private static Unit showOptionsLambda(MainScreenState param) {
		final MainScreenState invoke = param;
		// Context and start are left at their defaults. The coroutine therefore runs on
		// viewModelScope's main dispatcher and is cancelled with the view model.
		BuildersKt.launch(ViewModelKt.getViewModelScope(invoke), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowOptionsCoroutine(invoke, null));
		return Unit.INSTANCE;
	}

	/**
	 * Opens the app with the hard-coded package name if it is installed, otherwise sends the user
	 * to its store page.
	 */
	private static Unit launchC2uLambda(MainScreenState param) {
		final MainScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity c2uActivity1 = (Main2Activity) invoke.activityHolder;
			PackageManager packageManager = c2uActivity1.getPackageManager();

			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher activity, and the else branch then uses the same package name for the store
			// page.
			Intent intent = packageManager.getLaunchIntentForPackage("com.velrobex.chineselunarcalendar");
			if (intent != null) {
				c2uActivity1.startActivity(intent);
			} else {
				IntentHelper.openPlayStore(c2uActivity1, "com.velrobex.chineselunarcalendar");
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * Resets three flows in a fixed order: loading to false, text to empty, then enabled to true.
	 * Collectors may observe the intermediate states between these writes.
	 */
	private static Unit closeUsernameDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.loading;
		Object current1;
		// The read-then-compareAndSet loop retries only if another writer changed the value in
		// between. Because the new value is a constant, the loop ends with the flow holding that
		// constant, the same result as MutableStateFlow.update.
		do {
			current1 = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current1, Boolean.FALSE));

		MutableStateFlow mutableStateFlow3 = invoke.text;
		Object current3;
		do {
			current3 = mutableStateFlow3.getValue();
		} while (!mutableStateFlow3.compareAndSet(current3, ""));

		MutableStateFlow mutableStateFlow6 = invoke.enabled;
		Object current6;
		do {
			current6 = mutableStateFlow6.getValue();
		} while (!mutableStateFlow6.compareAndSet(current6, Boolean.TRUE));
		return Unit.INSTANCE;
	}

	/**
	 * Only the enabled flow changes here; loading and text keep their values.
	 */
	private static Unit dismissUserNamePasswordDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.enabled;
		Object current;
		do {
			current = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current, Boolean.FALSE));
		return Unit.INSTANCE;
	}

	/**
	 * Writes false to visible with the same compare-and-set loop.
	 */
	private static Unit dismissSyncingDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.visible;
		Object current;
		do {
			current = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current, Boolean.FALSE));
		return Unit.INSTANCE;
	}

	/**
	 * Writes false to checked with the same compare-and-set loop.
	 */
	private static Unit dismissSyncingDialogLambda2(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.checked;
		Object current;
		do {
			current = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current, Boolean.FALSE));
		return Unit.INSTANCE;
	}

	/**
	 * Unlike the other handlers, it casts the holder to BaseComposeActivity rather than
	 * Main2Activity. The launch below runs even when activityHolder is null, so loading proceeds
	 * without a spinner.
	 */
	private static Unit loadLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;

		if (invoke.activityHolder != null) {
			BaseComposeActivity mainActivity1 = (BaseComposeActivity) invoke.activityHolder;
			mainActivity1.showLoading();
		}
		// The default start with Dispatchers.IO, so loading runs off the main thread. The loading
		// indicator is shown first, synchronously, on the calling thread.
		BuildersKt.launch(ViewModelKt.getViewModelScope(invoke), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsLoadCoroutine(invoke, null));
		return Unit.INSTANCE;
	}

	/**
	 * Paired with hideSyncingDialogLambda, which writes false to the same loading flow;
	 * closeUsernameDialogLambda also clears it.
	 */
	private static Unit showSyncingDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.loading;
		Object current;
		do {
			current = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current, Boolean.TRUE));
		return Unit.INSTANCE;
	}

	private static Unit hideSyncingDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;
		MutableStateFlow mutableStateFlow1 = invoke.loading;
		Object current;
		do {
			current = mutableStateFlow1.getValue();
		} while (!mutableStateFlow1.compareAndSet(current, Boolean.FALSE));
		return Unit.INSTANCE;
	}

	/**
	 * Does the same as dismissFontSizeTimeDialogsLambda, but its receiver is a SettingsViewModel.
	 */
	private static Unit dismissSyncingDialogLambda3(SettingsViewModel param) {
		final SettingsViewModel invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.dismissDialog();
		}
		return Unit.INSTANCE;
	}

	/**
	 * No-op when activityHolder is null; otherwise asks the Main2Activity to show its backup
	 * dialog.
	 */
	private static Unit showBackupDialogLambda(SettingsViewModel param) {
		final SettingsViewModel invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.showBackupDialog();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Same dismissDialog call as dismissSyncingDialogLambda3, but its receiver is a
	 * SettingsScreenState.
	 */
	private static Unit dismissFontSizeTimeDialogsLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.dismissDialog();
		}
		return Unit.INSTANCE;
	}

	/**
	 * The event is logged before the settings screen opens, so it is recorded even if opening
	 * fails afterwards.
	 */
	private static Unit openNotificationSettingsLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.logEvent("Settings", "Notification Settings");
			PermissionHelper.openNotificationSettings(mainActivity1);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Tracks the screen view, then navigates through the activity's nav controller. When
	 * activityHolder is null, nothing is tracked, navigated or logged.
	 */
	private static Unit navigateToHomeSettingsLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;
		// Holds Unit when navigation ran and null when the controller was missing; only the null
		// case produces the log line below.
		Unit navigated;
		if (invoke.activityHolder != null) {
			Main2Activity c2uActivity2 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackScreen(c2uActivity2, "Home Settings Screen", null);
			AppNavController navController3 = c2uActivity2.getNavHolder().navController;
			if (navController3 != null) {
				navController3.navigate(SettingsRoute.homeSettings.route, NavigationRoute.home);
				navigated = Unit.INSTANCE;
			} else {
				navigated = null;
			}

			if (navigated == null) {
				AppLogger.log("Fail to navigate to Home Settings Screen because navController is NULL");
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * Builds the language picker from two sources: a string array of display names mapped to
	 * codes, and locale tags read from an XML resource. The merged codes keep first-seen order.
	 * Each code is paired with a display name, and only the names are shown in a selection dialog
	 * whose positions match the pair list.
	 */
	private static Unit selectLanguageLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			LanguageSelectionListener languageListener = new LanguageSelectionListener(invoke, 0);
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			String[] strArr = mainActivity1.getResources().getStringArray(2130903045);
			ArrayList<String> arrayList1 = new ArrayList<>(strArr.length);
			for (String str : strArr) {
				// Blank entries, entries equal to the first compared string and entries that match
				// nothing all keep "en". For example, an array of three unmatched names gives
				// ["en","en","en"], which the set below collapses to one "en".
				String code = "en";
				// The true argument makes every comparison ignore case, so an entry differing from
				// a resource string only in letter case still maps to that code.
				if (!TextUtils.isEmpty(str) && !StringsKt.equals(str, mainActivity1.getString(2131951984), true)) {
					if (StringsKt.equals(str, mainActivity1.getString(2131951906), true)) {
						code = "da";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952103), true)) {
						code = "de";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131953355), true)) {
						code = "es";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952077), true)) {
						code = "fr";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952368), true)) {
						code = "hi";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952474), true)) {
						code = "in";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952485), true)) {
						code = "it";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952488), true)) {
						code = "ja";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952585), true)) {
						code = "ko";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131952710), true)) {
						code = "ms";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131951972), true)) {
						code = "nl";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131953065), true)) {
						code = "pt";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131953285), true)) {
						code = "ro";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131953286), true)) {
						code = "ru";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131953392), true)) {
						code = "th";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131951844), true)) {
						code = "zh_cn";
					} else if (StringsKt.equals(str, mainActivity1.getString(2131951845), true)) {
						code = "zh_tw";
					}
				}
				arrayList1.add(code);
			}

			// Removes duplicate codes while keeping the order of first occurrence, so codes from
			// the string array lead the list.
			LinkedHashSet<String> linkedHashSet = new LinkedHashSet<String>(arrayList1);
			ArrayList<String> arrayList2 = new ArrayList<>();
			try {
				XmlPullParser parser = mainActivity1.getResources().getXml(2132148233);
				// XmlPullParser's END_DOCUMENT is 1 and START_TAG is 2, so the loop walks every
				// event to the end and inspects only start tags.
				while (parser.getEventType() != 1) {
					if (parser.getEventType() == 2) {
						String name = parser.getName();
						if (Intrinsics.areEqual(name, "locale")) {
							// Takes the first attribute by position, whatever its name.
							String attributeValue = parser.getAttributeValue(0);
							arrayList2.add(attributeValue);
						}
					}
					parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}

			// Every argument except the separator has its default value, giving for example
			// "en,fr,ja". An empty list joins to "", which yields an empty LocaleListCompat and
			// adds no codes.
			String localeList = CollectionsKt.joinToString(arrayList2, ",", "", "", -1, "...", null);

			// Round-tripping through LocaleListCompat normalizes the tags; null entries are
			// skipped.
			LocaleListCompat forLanguageTags = LocaleListCompat.forLanguageTags(localeList);
			ArrayList<String> arrayList5 = new ArrayList<>();
			int i = 0;
			int size = forLanguageTags.size();
			for (i = 0; i < size; i++) {
				Locale preParsedLocale = forLanguageTags.get(i);
				if (preParsedLocale != null) {
					String languageTag = preParsedLocale.toLanguageTag();
					arrayList5.add(languageTag);
				}
			}

			// Each tag becomes a Locale and then a language code through ActionBarHelper and is
			// logged. Adding it to the set does nothing if the array step already produced the
			// code, so the set's order does not change.
			for (String tag : arrayList5) {
				Locale locale = ActionBarHelper.toLocale(tag);
				String languageCode = ActionBarHelper.toLanguageCode(locale);
				StringBuilder sb = new StringBuilder();
				sb.append("Pre-Parse LanguageCode: ");
				sb.append(tag);
				sb.append(" App Locale: ");
				sb.append(locale.toLanguageTag());
				sb.append("  LanguageCode: ");
				sb.append(languageCode);
				AppLogger.log(sb.toString());
				linkedHashSet.add(languageCode);
			}
			// collectionSizeOrDefault returns the set's size because it is a Collection; the 10 is
			// only used for non-collections. The value serves as initial capacity.
			ArrayList<Pair<String, String>> arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));

			for (String str4 : linkedHashSet) {
				String displayName = ActionBarHelper.getDisplayName(mainActivity1, str4);
				arrayList4.add(new Pair<>(str4, displayName));
			}

			StringResource titleResource = new StringResource(2131953307);

			ArrayList<TextItem> arrayList8 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));

			// Item i of the dialog is the display name of pair i, so a chosen position indexes
			// straight into arrayList4.
			for (Pair<String, String> languagePair : arrayList4) {
				String str8 = (String) languagePair.getSecond();
				arrayList8.add(new TextItem(str8));
			}

			// The action receives arrayList4 itself, the list whose order matches the dialog
			// items.
			mainActivity1.showSelectionDialog(titleResource, arrayList8, new LanguageSelectedAction(arrayList4, languageListener, mainActivity1));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Shows the raw string-array entries as items under the same title resource as the language
	 * picker. Its listener is built with 1 instead of 0.
	 */
	private static Unit selectCalendarLocaleLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			LanguageSelectionListener localeListener = new LanguageSelectionListener(invoke, 1);
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			String[] strArr = mainActivity1.getResources().getStringArray(2130903068);
			// The same list feeds both the dialog items and the action, so positions line up.
			List<String> localeList = ArraysKt.asList(strArr);

			StringResource titleResource = new StringResource(2131953307);

			ArrayList<TextItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeList, 10));

			for (String str : localeList) {
				arrayList.add(new TextItem(str));
			}

			mainActivity1.showSelectionDialog(titleResource, arrayList, new LanguageSelectedAction(localeList, mainActivity1, localeListener));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Schedules SettingsRefreshCoroutine and returns at once; no activity is needed, so it runs
	 * even with a null holder.
	 */
	private static Unit refreshLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;
		// Same defaults as the other launches: main dispatcher, cancelled with viewModelScope.
		BuildersKt.launch(ViewModelKt.getViewModelScope(invoke), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsRefreshCoroutine(invoke, null));
		return Unit.INSTANCE;
	}

	/**
	 * Records the button press, then hands a timestamped .json file name to the activity's
	 * backupLauncher. Year, month, day, hour, minute and second are zero-padded and joined with
	 * underscores, so names sort chronologically.
	 */
	private static Unit backupLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed Backup Notes and Birthdays");
			Lazy notesRepository = CalendarNotesRepository.INSTANCE;
			Date date = new Date();
			// withZone is required because an Instant has no calendar fields; formatting it with a
			// zoneless pattern formatter throws UnsupportedTemporalTypeException. The system
			// default zone makes the name show local time.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss").withZone(ZoneId.systemDefault());
			String str = formatter.format(date.toInstant());
			String str2 = "c2u_notes_birthday_backup_" + str + ".json";
			mainActivity1.backupLauncher.launch(str2);
		}
		return Unit.INSTANCE;
	}

	private static Unit restoreLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed Restore Notes and Birthdays");
			Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
			intent.setType("*/*");
			mainActivity1.restoreLauncher.launch(intent);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Shows loading, stores the check time, reads the installed versionCode and asks remote config
	 * for the latest version under a chosen key. VersionUpdateCallback receives the versionCode,
	 * and both exceptions caught below route to versionCheckCallback.onCheckFailed.
	 */
	private static Unit openVersionLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed App Version");
			mainActivity1.showLoading();
			AppVersionChecker versionChecker = AppVersionChecker.INSTANCE;
			Context context = mainActivity1.getAppContext();
			VersionCheckCallback versionCheckCallback = new VersionCheckCallback(mainActivity1, 0);
			System.currentTimeMillis();
			// The time is written before the fetch, so it is stored even when the check later
			// fails.
			PreferenceUtils.putLong(context, "lastCheckTime", System.currentTimeMillis());
			try {
				int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				// The check asks whether the literal "google" contains "huawei". It does not, so
				// configKey is "latest_version_number".
				String configKey = StringsKt.contains("google", "huawei", false) ? "latest_version_number_hms"
						: "latest_version_number";
				VersionUpdateCallback updateCallback = new VersionUpdateCallback(versionCode, 20, versionCheckCallback);
				RemoteConfig remoteConfig = AnalyticsTracker.remoteConfig;
				// With no remote config instance, the fetch is skipped by throwing inside the try
				// block.
				if (remoteConfig == null) {
					throw new RemoteConfigInitalisationException();
				}
				remoteConfig.fetchValue(configKey, updateCallback);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				versionCheckCallback.onCheckFailed();
			} catch (RemoteConfigException e) {
				e.printStackTrace();
				versionCheckCallback.onCheckFailed();
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * The rating prompt is shown before the analytics event is sent; both use the application
	 * context.
	 */
	private static Unit rateUsLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			new RateUsHelper(mainActivity1.getAppContext(), new ListenerAdapter(5, new ActivityCallback(mainActivity1, 1))).show(mainActivity1.getAppContext());
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed Rate Us");
		}
		return Unit.INSTANCE;
	}

	/**
	 * Builds a plain-text SEND intent whose text is one string resource formatted with another as
	 * its argument. It opens a chooser titled by a third resource, started from the application
	 * context.
	 */
	private static Unit shareLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.logEvent("Settings", "Pressed Share");
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT", mainActivity1.getString(2131953342, mainActivity1.getString(2131951973)));
			mainActivity1.getAppContext().startActivity(Intent.createChooser(intent, mainActivity1.getString(2131953341)));
		}
		return Unit.INSTANCE;
	}

	/**
	 * An explicit intent names PromoAppActivity directly, so the activity opens without any intent
	 * resolution.
	 */
	private static Unit moreAppsLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.logEvent("Settings", "Pressed More Apps");
			Intent intent = new Intent(mainActivity1.getAppContext(), PromoAppActivity.class);
			mainActivity1.startActivity(intent);
		}
		return Unit.INSTANCE;
	}

	/**
	 * The same ConfirmDialogListener class serves both buttons; the integer argument distinguishes
	 * them (1 for the positive button, 2 for the negative).
	 */
	private static Unit restoreLambda2(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			ConfirmDialogListener positiveListener = new ConfirmDialogListener(invoke, 1);
			ConfirmDialogListener negativeListener = new ConfirmDialogListener(invoke, 2);

			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			mainActivity1.showRestoreDialog(positiveListener, negativeListener);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Shows a confirmation alert with the platform's OK and Cancel labels. MergedCallbackLambda
	 * wraps the activity and a ConfirmDialogListener built with 3.
	 */
	private static Unit resetLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			ConfirmDialogListener resetListener = new ConfirmDialogListener(invoke, 3);
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;

			StringResource titleResource = new StringResource(2131951653);
			StringResource messageResource = new StringResource(2131951651);
			StringResource okResource = new StringResource(android.R.string.ok);
			StringResource cancelResource = new StringResource(android.R.string.cancel);
			MergedCallbackLambda mergedCallbackLambda = new MergedCallbackLambda(20, mainActivity1, resetListener);
			mainActivity1.showAlertDialog(titleResource, null, messageResource, okResource, cancelResource, mergedCallbackLambda, null, false);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Records the button press, then opens the terms-of-use page through IntentHelper; no-op when
	 * activityHolder is null.
	 */
	private static Unit termsOfUseLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed Terms Of Use");
			IntentHelper.openTermsOfUse(mainActivity1);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Records the button press, then opens the privacy policy through IntentHelper; no-op when
	 * activityHolder is null.
	 */
	private static Unit privacyPolicyLambda(SettingsScreenState param) {
		final SettingsScreenState invoke = param;

		if (invoke.activityHolder != null) {
			Main2Activity mainActivity1 = (Main2Activity) invoke.activityHolder;
			AnalyticsTracker.trackEvent(mainActivity1, "Settings", "Pressed Privacy Policy");
			IntentHelper.openPrivacyPolicy(mainActivity1);
		}
		return Unit.INSTANCE;
	}

	/**
	 * Runs for every id the switch does not name. It schedules SettingsResetCoroutine in
	 * viewModelScope with default context and start, and returns immediately.
	 */
	private static Unit resetLambda2(SettingsScreenState param) {
		final SettingsScreenState invoke = param;
		BuildersKt.launch(ViewModelKt.getViewModelScope(invoke), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsResetCoroutine(invoke, null));
		return Unit.INSTANCE;
	}
}
