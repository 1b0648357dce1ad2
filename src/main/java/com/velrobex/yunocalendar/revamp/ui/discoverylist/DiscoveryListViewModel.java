/*
 * Drives a discovery list screen. selectCategory sets the title, then either launches a coroutine
 * that loads all categories or hands the navigator a one-entry list for the chosen category, and
 * finally reveals the content. startDelayedLoad schedules a page load after a delay and ties it to
 * the view model's disposables.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import com.velrobex.yunocalendar.revamp.data.remote.model.Category;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import discovery.AllCategoriesLoader;
import discovery.CountdownConsumer;
import discovery.DelayedLoadConsumer;
import discovery.DiscoveryListNavigator;

import base.BaseViewModel;

import category.CategoryNames;

import app.calendar.data.CalendarRepository;
import scheduler.SchedulerProvider;

public final class DiscoveryListViewModel extends BaseViewModel<DiscoveryListNavigator> {
    final public ObservableField<String> title = new ObservableField<>("");

    public DiscoveryListViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);

    }

    public final void selectCategory(Category category) {
        // While a load-more is running the whole call is ignored, so title and visibility stay as
        // they were.
        if (!isLoadingMore.get()) {
            // A null category means all categories.
            if (category == null) {
                title.set(getString(com.velrobex.japancalendar.R.string.discover_all_categories_title));
                // Loads every category in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AllCategoriesLoader(this, null));
            } else {
                title.set(CategoryNames.getLocalizedName(category, dataManager.getLanguageCode()));
                ArrayList items = new ArrayList<>();
                String language = dataManager.getLanguageCode();
                // The single entry pairs the category with its localized name, the same text used
                // for the title.
                items.add(new Pair(category, CategoryNames.getLocalizedName(category, language)));
                DiscoveryListNavigator view = navigator;
                // With no navigator attached the list is dropped.
                if (view != null) {
                    view.onCategoriesLoaded(items);
                }
            }
            // In the null case these run as soon as launch returns, not when AllCategoriesLoader
            // finishes.
            setContentVisible(true);
            setLoading(false);
        }

    }

    public final void startDelayedLoad(int page, int delayMs) {
        // The timer emits once after delayMs milliseconds. DelayedLoadConsumer receives it with
        // the page on the UI scheduler, and CountdownConsumer gets any error. Holding it in
        // compositeDisposable cancels a pending load when that container is cleared.
        compositeDisposable.add(Single.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new DelayedLoadConsumer(this, page), new CountdownConsumer(this)));
    }
}
