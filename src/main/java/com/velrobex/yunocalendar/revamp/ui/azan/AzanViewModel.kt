/*
 * Computes the view's date, Hijri date, location and prayer-time texts and publishes them through
 * ObservableField members for data binding. A location result sets location and locationText.
 * updateDate turns date into a Gregorian string and a Hijri string, using month-length tables for
 * 2015 to 2020 and a Julian day count against a month-start table for other years. updateTimes
 * builds an AstroLocation from location, the default time zone and its DST state, then runs the
 * prayer calculator once for all times and once for imsaak. updateDate and updateTimes dereference
 * date, and updateTimes also location, with !!, so these must be set first.
 */
package com.velrobex.yunocalendar.revamp.ui.azan

import androidx.databinding.ObservableField
import android.location.Address
import android.location.Location
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import com.google.android.gms.location.LocationRequest
import com.velrobex.yunocalendar.model.AzanMethod
import hn.AppDataManager
import j.PrayerTimes
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import androidx.core.util.Pair
import uq.HijriData
import uq.HijriMonthTable
import yn.BaseViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class AzanViewModel(
    appDataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<AzanListener>(appDataManager, schedulerProvider) {

    /**
     * A null method makes updateTimes return without doing anything; location and date have no
     * such check.
     */
    var method: AzanMethod? = null
    var location: Location? = null
    var date: Calendar? = null
    val locationClient: gk.LocationClient = gk.LocationClient.create(appDataManager.getAppContext())
    val geocoder: gk.GeocoderClient =
        gk.GeocoderClient.create(appDataManager.getAppContext(), Locale.getDefault(), Dispatchers.IO)

    val locationRequest: LocationRequest = LocationRequest.create()
        .apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
            interval = 5000
        }

    var dateText = ObservableField<String?>()
    var lunarDateText = ObservableField<String?>()
    var methodText = ObservableField<String?>()
    var extraText = ObservableField<String?>()
    var zoneText = ObservableField<String?>()
    var statusText = ObservableField<String?>()
    var calendarText = ObservableField<String?>()
    var locationText = ObservableField<String?>()
    var offsetText = ObservableField<String?>()
    var nextTimeText = ObservableField<String?>()
    var timesText = ObservableField<String?>()
    var timeOneText = ObservableField<String?>()
    var timeTwoText = ObservableField<String?>()
    var timeThreeText = ObservableField<String?>()
    var timeFourText = ObservableField<String?>()
    var timeLastText = ObservableField<String?>()
    /**
     * Both flags start true; updateDate sets dateLoaded true again, and nothing in this class sets
     * either flag to false.
     */
    var dateLoaded = ObservableBoolean(true)
    var timesLoaded = ObservableBoolean(true)

    init {
        setLoading(false)
        setDataLoaded(true)
    }

    /**
     * The non-empty address parts are joined in this form: locality followed by a comma, postal
     * code followed by a space, region followed by a comma and two spaces, then country. A null
     * address leaves only the coordinates. navigator is told in both cases.
     */
    fun onLocationResult(result: Pair<Location, Address?>) {
        location = result.first
        if (result.second != null) {
            val locality: String? = (result.second as android.location.Address?)?.locality
            val postalCode: String? = (result.second as android.location.Address?)?.postalCode
            val region: String? = (result.second as android.location.Address?)?.adminArea
            val country: String? = (result.second as android.location.Address?)?.countryName
            val addr = StringBuilder()

            if (!TextUtils.isEmpty(locality)) {
                addr.append(locality +", ")
            }
            if (!TextUtils.isEmpty(postalCode)) {
                addr.append(postalCode +" ")
            }
            if (!TextUtils.isEmpty(region)) {
                addr.append(region +",  ")
            }
            if (!TextUtils.isEmpty(country)) {
                addr.append(country)
            }

            val locationStr: String = addr.toString()
            // trimIndent removes the shared indent, giving two lines: the coordinates, then the
            // address text.
            locationText.set(
                """
    ${location!!.latitude}, ${location!!.longitude}
    $locationStr
    """.trimIndent()
            )
        } else {
            locationText.set("${location!!.latitude}, ${location!!.longitude}")
        }
        navigator?.onLocationUpdated()
    }

    /**
     * The Latin text is the weekday name and a comma, followed by the locale's medium-style date.
     */
    fun updateDate() {
        val locale: Locale? = dataManager.locale
        val dateFormat = SimpleDateFormat("EEEE, ", locale)
        var currentDateLatin = dateFormat.format(date!!.time)
        currentDateLatin += SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date!!.time)

        dateText.set(currentDateLatin)

        //Lunar Date
        val day = date!!.get(Calendar.YEAR)
        // The value held in day is the YEAR field and the one in year is DAY_OF_MONTH, so the
        // constructor below still gets year, month, day in its own order.
        val month = date!!.get(Calendar.MONTH)
        val year = date!!.get(Calendar.DAY_OF_MONTH)
        val calendar = GregorianCalendar(day, month, year)
        // lunarDate returns year, 0-based month, day of month and Calendar day of week; the month
        // indexes monthNames, and the day of week is not used here.
        val hijriDate = lunarDate(calendar)
        val dayOfWeek = hijriDate[3]
        val dayOfMonth = hijriDate[2]
        val indexOfMonth = hijriDate[1]
        val yearOfMonth = hijriDate[0]
        val lunar = "${HijriData.monthNames[indexOfMonth]} $dayOfMonth, $yearOfMonth AH"
        lunarDateText.set(lunar)

        dateLoaded.set(true)
    }


    /*******************************************/
    /**    Lunar Calendar                    ***/
    /*******************************************/

    private fun lunarDate(date: GregorianCalendar): IntArray {
        // Years 2015 to 2020 each use a fixed month-length table with a starting year, day and
        // month; any other year falls through to julianFallback.
        val targetYear = date.get(Calendar.YEAR)

        //region Hijri Dates
        when (targetYear) {
            2015 -> {
                return returnHijriDate(
                    1436,
                    HijriData.monthLengths2015,
                    10,
                    2,
                    date
                )
            }
            2016 -> {
                return returnHijriDate(
                    1437,
                    HijriData.monthLengths2016,
                    20,
                    2,
                    date
                )
            }
            2017 -> {
                return returnHijriDate(
                    1438,
                    HijriData.monthLengths2017,
                    2,
                    3,
                    date
                )
            }
            2018 -> {
                return returnHijriDate(
                    1439,
                    HijriData.monthLengths2018,
                    13,
                    3,
                    date
                )
            }
            2019 -> {
                return returnHijriDate(
                    1440,
                    HijriData.monthLengths2019,
                    24,
                    3,
                    date
                )
            }
            2020 -> {
                return returnHijriDate(
                    1441,
                    HijriData.monthLengths2020,
                    5,
                    4,
                    date
                )
            }
        }

        //endregion Hijri Dates
        return julianFallback(date)
    }

    /**
     * Counts days from the table's starting point: DAY_OF_YEAR plus initialDayOfMonth minus 1 is
     * the day's position counted from the start of initialMonth, and whole months are stripped off
     * until the remainder fits the current month.
     */
    private fun returnHijriDate(
        initialHijriYear: Int, monthsLength: IntArray, initialDayOfMonth: Int,
        initialMonth: Int, date: Calendar
    ): IntArray {
        val dbgTargetDays = date.get(Calendar.DAY_OF_YEAR) + initialDayOfMonth - 1
        //If target year
        var remainingDays = dbgTargetDays
        var k = 0
        // With a count of 35 and a first month of 29 days, the loop stops at k = 1 with 6 left,
        // giving month initialMonth + 1, day 6.
        while (remainingDays > monthsLength[k]) {
            remainingDays -= monthsLength[k]
            k++
        }
        val month = initialMonth + k
        val year: Int
        val dayOfMonth: Int
        // A month index past 11 rolls into the next Hijri year as month - 12.
        if (month > 11) {
            //Following year
            year = initialHijriYear + 1
            dayOfMonth = remainingDays
            return intArrayOf(year, month - 12, dayOfMonth, date.get(Calendar.DAY_OF_WEEK))
        } else {
            year = initialHijriYear
            dayOfMonth = remainingDays
        }
        return intArrayOf(year, month, dayOfMonth, date.get(Calendar.DAY_OF_WEEK))
    }

    // Years without a table: Julian day number, then counting month starts in the lookup table
    private fun julianFallback(date: Calendar): IntArray {
        val day: Double = date.get(Calendar.DAY_OF_MONTH).toDouble()
        val month: Double = date.get(Calendar.MONTH).toDouble()
        var year: Double = date.get(Calendar.YEAR).toDouble()
        val dow = date.get(Calendar.DAY_OF_WEEK).toDouble()

        // January and February count as months 13 and 14 of the previous year, as this day-number
        // formula needs; February 2021 becomes m = 14 with year 2020.
        var m = month + 1
        if (m < 3) {
            --year
            m += 12
        }
        val cent = floor(year / 100)
        // gsmar is the Gregorian century correction: for year 2020, cent = 20 and gsmar = 2 - 20 +
        // 5 = -13.
        val gsmar = 2 - cent + floor(cent / 4)
        // ddays is the Julian day number of the date as a whole number.
        val ddays = floor(365.25 * (year + 4716)) + floor(30.6001 * (m + 1)) + day - 1524 + gsmar

        val tCent = floor((ddays - 1867216.25) / 36524.25)
        val chron1 = ddays + 1 + tCent - floor(tCent / 4) + 1524

        val fs2 = floor((chron1 - 122.1) / 365.25)
        val fs3 = floor(fs2 * 365.25)
        val fs4 = floor((chron1 - fs3) / 30.6001)
        val hmonthX = floor(fs4 * 30.6001)

        // mjd is ddays minus 2,400,000; the loop stops at the first month start after mjd, so
        // index counts the entries at or before mjd and monthStarts[index - 1] is the start of the
        // date's month.
        val mjd = ddays - 2400000
        val monthStarts = HijriMonthTable.monthStartDays
        var index = 0
        while (index < monthStarts.size && monthStarts[index] <= mjd) {
            index++
        }
        // For index 5, lunation is 16265, hyears = floor(16264 / 12) = 1355, hmonth = 16265 -
        // 16260 = 5 and hyear = 1356; hday counts from 1 on the month's first day.
        val lunation = (index + 16260).toDouble()
        val hyears = floor((lunation - 1) / 12)
        val hday = (mjd - monthStarts[index - 1] + 1).toInt()
        val hmonth = (lunation - hyears * 12).toInt()
        val hyear = (hyears + 1).toInt()

        //Month is 0-11, while hmonth starts at 1
        return intArrayOf(hyear, hmonth - 1, hday, dow.toInt())
    }


    /*******************************************/
    /**    Times                             ***/
    /*******************************************/

    fun trimTime(time:String):String {
        // Keeps the text before the second colon, so "05:12:30" becomes "05:12"; a string without
        // a colon throws on get(1), which is caught, and is returned unchanged.
        var trimmedTime = time
        try {
            val timeArray:Array<String> = time.split(":").toTypedArray()
            trimmedTime = timeArray!![0] + ":" + timeArray.get(1)
        } catch (iobe: IndexOutOfBoundsException) {}
        return trimmedTime
    }

    fun updateTimes() {
        method ?: return
        methodText.set(method!!.name + " @ " + location!!.latitude + ", " + location!!.longitude)
        val lat = location!!.latitude
        val lng = location!!.longitude
        val rawTz = TimeZone.getDefault().getRawOffset()
        // The offset keeps its fraction of an hour, so a raw offset of 19,800,000 ms (+5:30) gives 5.5.
        val localTimeZone = TimeUnit.MILLISECONDS.toMinutes(
            rawTz.toLong()
        ) / 60.0
        // This is the zone's DST amount in whole hours when DST is in effect on date, else 0.
        val dst = if (TimeZone.getDefault().inDaylightTime(date!!.time)) TimeZone.getDefault().getDSTSavings() else 0
        // The conversion truncates to whole hours: 3,600,000 ms gives 1 and 1,800,000 ms gives 0.
        val localTimeDst = TimeUnit.HOURS.convert(
            dst.toLong(),
            TimeUnit.MILLISECONDS
        ).toInt()

        // Calculate prayer times
        val astroLocation: s8.AstroLocation = s8.AstroLocation(lat, lng, localTimeZone, localTimeDst)
        val method = r8.PrayerCalculator(astroLocation, this.method!!.method)
        val year = date!!.get(Calendar.YEAR)
        val month = date!!.get(Calendar.MONTH)
        val day = date!!.get(Calendar.DAY_OF_MONTH)
        val hour = date!!.get(Calendar.HOUR_OF_DAY)
        val minute = date!!.get(Calendar.MINUTE)
        val second = date!!.get(Calendar.SECOND)
        // The calendar is rebuilt from date's field values in the default time zone, keeping the
        // wall-clock values even if date uses another zone.
        val time = GregorianCalendar(year, month, day, hour, minute, second)
        val simpleDate = s8.SimpleDate(time)
        // last receives the results of the TimeType.ALL pass and next only those of the IMSAAK
        // pass.
        val last = PrayerTimes(9)
        val dayInfo = r8.PrayerCalculator.getDayInfo(simpleDate, method.location!!.gmtDiff)
        method.computePrayerTimes(method.calcMethod, dayInfo, last, r8.TimeType.ALL)

        val t1 = s8.SimpleDate(time)
        val next = PrayerTimes(9)
        val t2: r8.CalcMethod = method!!.calcMethod!!
        var tTwo = t2.copy()
        val f = method!!.calcMethod!!
        // Imsaak settings are derived from fajr: with a fajr interval, the imsaak interval, or 10
        // when that is zero, is added to it; otherwise a non-zero imsaak interval moves fajrOffset
        // earlier with useOffset on; otherwise imsaakAngle is added to fajrAngle. With
        // imsaakInterval 15 and no fajr interval, fajrOffset drops by 15.
        if (f.fajrInterval != 0) {
            tTwo.fajrInterval += if (f.imsaakInterval == 0) 10 else f.imsaakInterval
        } else {
            if (f.imsaakInterval != 0) {
                tTwo.fajrOffset += (-1 * f.imsaakInterval).toDouble()
                tTwo.useOffset = true
            } else {
                tTwo.fajrAngle += f.imsaakAngle
            }
        }
        val pt = r8.PrayerCalculator.getDayInfo(t1, method.location!!.gmtDiff)
        method.computePrayerTimes(tTwo, pt, next, r8.TimeType.IMSAAK)
        // An extreme imsaak result is recomputed from a fresh copy that uses only an offset: the
        // imsaak interval, or 10 when that is zero, taken off fajrOffset.
        if (next.first().isExtreme) {
            tTwo = method!!.calcMethod!!.copy()
            if (method!!.calcMethod!!.imsaakInterval == 0) {
                tTwo.fajrOffset -= 10.0
                tTwo.useOffset = true
            } else {
                tTwo.fajrOffset -= method!!.calcMethod!!.imsaakInterval.toDouble()
                tTwo.useOffset = true
            }
            method.computePrayerTimes(tTwo, pt, next, r8.TimeType.IMSAAK)
        }
        // nextTimeText shows the imsaak result; the other six fields take last's first entry,
        // entries 1 to 4 and its last entry, each cut to hours and minutes by trimTime.
        nextTimeText.set(trimTime((next.first().toString())))
        timesText.set(trimTime(last.first().toString()))
        timeOneText.set(trimTime((last.times.get(1).toString())))
        timeTwoText.set(trimTime((last.times.get(2).toString())))
        timeThreeText.set(trimTime((last.times.get(3).toString())))
        timeFourText.set(trimTime((last.times.get(4).toString())))
        timeLastText.set(trimTime(last.last().toString()))
    }

    fun onDatePickerClicked() {
        // Settings are read inside the coroutine; the picker gets the current date, which may be
        // null, and is shown only if a view is attached by then.
        viewModelScope.launch {
            val settings = dataManager.getAccountSettings()
            navigator?.showDatePicker(date, settings.calendarFirstDayOfWeek)
        }
    }
}
