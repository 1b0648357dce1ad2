/*
 * Acts as the activity-level Hilt component, built by ServiceModule's activity builder from the
 * shared AppGraph and the retained ServiceModule. It supplies the view-model factory by pairing a
 * map of view-model class names with a ViewModelCreator builder over the graph. It also hands out
 * fragment and view component builders whose build calls return ScopedComponent and ViewScope.
 * Fragments reach the same factory because each ScopedComponent holds this component and calls
 * back into it. Its fields are set once in the constructor, and none of its getters caches what it
 * returns, so repeated calls build fresh maps and builders.
 */
package app.di;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class AppComponent implements
        base.ActivityInjector,
        shell.ActivityInjector,
        shell.ActivityHostInjector,
        Qc.ActivityInjector,
        Rc.ActivityInjector,
        Tc.ActivityInjector,
        fd.ActivityInjector,
        jd.ActivityInjector,
        ud.ActivityInjector,
        vd.ActivityInjector,
        yd.ActivityInjector,
        com.velrobex.yunocalendar.revamp.ui.exhibition.ActivityInjector,
        zd.ActivityInjector,
        Gd.ActivityInjector,
        Hd.ActivityInjector,
        Jd.ActivityInjector,
        Qd.ActivityInjector,
        Rd.ActivityInjector,
        Td.ActivityInjector,
        Ud.ActivityInjector,
        Vd.ActivityInjector,
        Wd.ActivityInjector,
        Xd.ActivityInjector,
        ae.ActivityInjector,
        app.startup.ActivityInjector,
        ee.ActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        ActivityComponent,
        GeneratedComponent {
    /**
     * Same reference as this, kept in a field so the anonymous fragment builder below can pass the
     * enclosing component to ScopedComponent.
     */
    public final AppComponent self = this;

    /**
     * Shared graph handed down by ServiceModule's builder; each view-model builder is created over
     * it.
     */
    public final AppGraph graph;

    /**
     * The ServiceModule passed in by its activity builder, which supplies itself as this argument.
     */
    public final ServiceModule moduleComponent;

    /**
     * Only stores both arguments, so creating a component does no other work until a getter is
     * called.
     */
    public AppComponent(AppGraph graph, ServiceModule moduleComponent) {
        this.graph = graph;
        this.moduleComponent = moduleComponent;
    }

    /** The activity's view-model factory: HiltViewModelFactory over the view-model keys. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call rebuilds the 84-entry key map through getViewModelKeys and creates a new
        // ViewModelCreator builder, then hands both to the library factory method; ScopedComponent
        // obtains its factory by calling this same method.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                getViewModelComponentBuilder());
    }

    /** The view-model keys: the class names listed below. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Delegates to buildClassMap, so every call returns a newly built map rather than a cached
        // one.
        return buildClassMap();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, given only the shared graph from this component.
        return new ViewModelCreator.Builder(graph);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a fresh anonymous builder on each call; it keeps no state, so the fragment
        // setter and build may be called in any order and build may be called repeatedly.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored, null included, and the builder returns itself for
                // chaining, so the built component is the same whatever fragment is given.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build creates a new ScopedComponent over this activity component, passed
                // via self because this here means the anonymous builder.
                return new ScopedComponent(self);
            }
        };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // Mirrors the fragment builder: a new stateless builder on each call.
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                // The view is ignored, null included, and the builder returns itself.
                return this;
            }

            @Override
            public ViewComponent build() {
                // Each build returns a new, empty ViewScope that holds no reference to this
                // activity component.
                return new ViewScope();
            }
        };
    }

    /** The component of a Hilt view (no view has bindings of its own). */
    static final class ViewScope implements ViewComponent, GeneratedComponent {
    }

    // Maps class names, looked up lazily by name, to true.
    public final Map<Class<?>, Boolean> buildClassMap() {
        // 84 must equal the number of put calls below. Update it whenever an entry is added or
        // removed. A negative size fails here with the argument name, before any builder exists.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(84);
        // Autoboxes to one shared Boolean true, so every key maps to the same value and the map
        // works as a set of names.
        Boolean value = true;
        // Keys are plain class-name strings, some short and some fully qualified; put rejects a
        // null key or value, and a repeated name makes build throw, so each name must appear
        // exactly once.
        builder.put("Qc.t", value);
        builder.put("Qc.b0", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacViewModel", value);
        builder.put("Uc.d", value);
        builder.put("Tc.f", value);
        builder.put("Xc.g", value);
        builder.put("Zc.V", value);
        builder.put("ad.j", value);
        builder.put("dd.q", value);
        builder.put("ed.f", value);
        builder.put("fd.n", value);
        builder.put("id.H", value);
        builder.put("jd.f", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel", value);
        builder.put("xd.f", value);
        builder.put("vd.g", value);
        builder.put("yd.j", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel", value);
        builder.put("Ad.q0", value);
        builder.put("Bd.g", value);
        builder.put("Cd.A", value);
        builder.put("Ed.t", value);
        builder.put("Dd.d0", value);
        builder.put("Hd.m", value);
        builder.put("app.calendar.loaders.Main2ViewModel", value);
        builder.put("ads.HolidayScreenViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel", value);
        builder.put("Id.g", value);
        builder.put("Jd.f1", value);
        builder.put("Nd.b0", value);
        builder.put("Pd.h", value);
        builder.put("Qd.y", value);
        builder.put("Qd.Z", value);
        builder.put("Rd.f", value);
        builder.put("Td.l", value);
        builder.put("Ud.h", value);
        builder.put("Td.z", value);
        builder.put("Vd.e", value);
        builder.put("Wd.c", value);
        builder.put("Xd.g", value);
        builder.put("Yd.o", value);
        builder.put("Zd.x", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel", value);
        builder.put("ee.h", value);
        builder.put("Vc.f", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.changepassword.ChangePasswordViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.MainYearActionItemsViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel", value);
        builder.put("com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel", value);
        builder.put("settings.AccountSettings", value);
        builder.put("share.ShareState", value);
        builder.put("calendar.CalendarNotesViewModel", value);
        // Last of the 84 entries; the built map keeps this insertion order.
        builder.put("app.tracking.NotesViewModel", value);
        // The map is built only after all 84 entries are added, then wrapped for lookup by class
        // key.
        ImmutableMap<String, Boolean> map = builder.build();
        // LazyClassKeyMap turns the name-keyed map into the Class-keyed map that the return type
        // needs.
        return LazyClassKeyMap.of(map);
    }
}
