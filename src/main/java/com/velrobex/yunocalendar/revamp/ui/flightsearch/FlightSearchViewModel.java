/*
 * Holds the form state for a flight search: departure and arrival airports, departure and return
 * dates, and a round-trip flag. Each setter stores the chosen object and writes display text into
 * an observable field. A callback on isRoundTrip shows the saved return date text when the flag
 * turns on and clears the label when it turns off. Both date setters share one formatter that is
 * built lazily.
 */
package com.velrobex.yunocalendar.revamp.ui.flightsearch;

import androidx.databinding.ObservableField;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import strings.StringBuilders;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import base.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlightSearchViewModel extends BaseViewModel<FlightSearchNavigator> {
    public static final Companion Companion = new Companion(null);

    public ObservableField<String> departureAirportText = new ObservableField<>();
    public ObservableField<String> arrivalAirportText = new ObservableField<>();
    public Airport departureAirport;
    public Airport arrivalAirport;

    public ObservableField<String> departureDateText = new ObservableField<>();
    public ObservableField<String> returnDateLabel = new ObservableField<>();
    public ObservableBoolean isRoundTrip = new ObservableBoolean(false);
    public DateFormat dateFormat;
    public Calendar departureDate;
    public Calendar returnDate;
    /**
     * Last formatted return date, kept so the label can be restored when round trip is switched
     * back on. It stays null until setReturnDate runs, and switching on before then sets the label
     * to null.
     */
    public String returnDateText;


    public FlightSearchViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);
        isRoundTrip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (isRoundTrip.get()) {
                    returnDateLabel.set(returnDateText);
                } else {
                    ObservableField<String> observableField = returnDateLabel;
                    String label = "";
                    if (label != observableField.get()) {
                        observableField.set(label);
                    }
                }
            }
        });

    }

    public void setDepartureDate(Calendar calendar) {
        this.departureDate = calendar;
        // SimpleDateFormat built from a pattern alone uses the default locale. This pattern gives
        // a two-digit day, an abbreviated month and a four-digit year.
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat("dd MMM yyyy");
        }
        // A null calendar fails here with a NullPointerException.
        String dateString = this.dateFormat.format(calendar.getTime());
        departureDateText.set(dateString);
    }

    public void setDepartureAirport(Airport airport) {
        this.departureAirport = airport;
        // TextUtils.isEmpty treats null as empty. An IATA code of "ABC" with name "Foo" gives
        // "(ABC) Foo", and with no code the text is just the name. A null airport fails here.
        if (!TextUtils.isEmpty(this.departureAirport.getIata())) {
            ObservableField<String> observableField = departureAirportText;
            StringBuilder stringBuilder = StringBuilders.withChar('(');
            stringBuilder.append(departureAirport.getIata()).append(") ")
                    .append(departureAirport.getName());
            String airportString = stringBuilder.toString();
            observableField.set(airportString);

        } else {
            departureAirportText.set(departureAirport.getName());
        }
    }

    public void setReturnDate(Calendar calendar) {
        this.returnDate = calendar;
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat("dd MMM yyyy");
        }
        // The text is saved before the label is set. The label changes whatever isRoundTrip holds,
        // because the callback only reacts when the flag itself changes.
        this.returnDateText = this.dateFormat.format(calendar.getTime());
        returnDateLabel.set(returnDateText);

    }

    public void setArrivalAirport(Airport airport) {
        this.arrivalAirport = airport;
        // Same formatting as the departure airport, written to the arrival field.
        if (!TextUtils.isEmpty(this.arrivalAirport.getIata())) {
            ObservableField<String> observableField = arrivalAirportText;
            StringBuilder stringBuilder = StringBuilders.withChar('(');
            stringBuilder.append(arrivalAirport.getIata()).append(") ")
                    .append(arrivalAirport.getName());
            String airportString = stringBuilder.toString();
            observableField.set(airportString);
        } else {
            arrivalAirportText.set(arrivalAirport.getName());
        }
    }

    /**
     * Empty holder whose constructor ignores its marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }


}
