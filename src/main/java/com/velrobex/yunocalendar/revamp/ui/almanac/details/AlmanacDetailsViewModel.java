/*
 * Bridges DetailsHelper callbacks to the attached view. The constructor registers detailsListener
 * with the helper, and each callback forwards its arguments to the view only when one is attached,
 * dropping the event otherwise. The screen starts with loading off and content shown.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac.details;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import ul.DetailsHelper;

import base.BaseViewModel;

public final class AlmanacDetailsViewModel extends BaseViewModel<AlmanacDetailsView> {

    public DetailsHelper detailsHelper = new DetailsHelper();

    public final DetailsHelper.DetailsListener detailsListener = new DetailsHelper.DetailsListener() {
        @Override
        public void onDetailsSelected(String s, String s1) {
            if (view != null) {
                view.onDetailsSelected(s, s1);
            }
        }

        @Override
        public void onClose() {
            if (view != null) {
                view.onClose();
            }
        }
    };

    public AlmanacDetailsViewModel(CalendarRepository appDataManager, SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
        detailsHelper.setListener(detailsListener);

        setLoading(false);
        setShowContent(true);
    }
}
