package com.velrobex.yunocalendar.revamp.ui.discoverylist;

import a4.f_2;

import com.velrobex.yunocalendar.revamp.data.remote.model.Category;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ou.h_2;

import discovery.AllCategoriesLoader;
import discovery.CountdownConsumer;
import discovery.DelayedLoadConsumer;
import discovery.DiscoveryListNavigator;

import base.BaseViewModel;

import category.CategoryNames;

import data.AppDataManager;
import scheduler.SchedulerProvider;

public final class DiscoveryListViewModel extends BaseViewModel<DiscoveryListNavigator> {
    final public f_2<String> title = new f_2<>("");

    public DiscoveryListViewModel(AppDataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);

    }

    /**
     * A null category loads all categories. A non-null category shows only itself as a one-item
     * list.
     */
    public final void selectCategory(Category category) {
        // Guarded by isLoadingMore. When this check fails, nothing changes, not even the title.
        if (!isLoadingMore.b) {
            if (category == null) {
                title.p(getString(com.velrobex.japancalendar.R.string.discover_all_categories_title));
                // Loads every category in the view model's scope.
                kotlinx.coroutines.a_2.e(q.g_2.i(this), null, 0, new AllCategoriesLoader(this, null), 3, null);
            } else {
                title.p(CategoryNames.getLocalizedName(category, dataManager.getLanguageCode()));
                // The single category goes straight to the navigator. With no navigator attached,
                // the list is dropped, but the flags below still change.
                ArrayList items = new ArrayList<>();
                String language = dataManager.getLanguageCode();
                items.add(new h_2(category, CategoryNames.getLocalizedName(category, language)));
                DiscoveryListNavigator view = navigator;
                if (view != null) {
                    view.onCategoriesLoaded(items);
                }
            }
            // Reached on both branches, right after AllCategoriesLoader is handed off rather than
            // after it finishes.
            setContentVisible(true);
            setLoading(false);
        }

    }

    /**
     * Delays by delayMs milliseconds, then hands page to DelayedLoadConsumer. Keeping it in
     * compositeDisposable lets disposing that set cancel a pending delay.
     */
    public final void startDelayedLoad(int page, int delayMs) {
        compositeDisposable.b(vt.g_2.f(delayMs, TimeUnit.MILLISECONDS)
                .e(schedulerProvider.io())
                .a(schedulerProvider.ui())
                .b(new DelayedLoadConsumer(this, page), new CountdownConsumer(this)));
    }
}
