package com.velrobex.yunocalendar.revamp.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The settings kept with a user's account (stored on the backend as this class's JSON).
 */
@Serializable
data class AccountSettings(
    val showQuickAccessView: Boolean,
    val showNotesView: Boolean,
    val showPersonalEventsView: Boolean,
    val showFestivalsView: Boolean,
    val showBirthdayView: Boolean,
    val showHomeExhibitionView: Boolean,
    val calendarStyle: Int,
    val calendarFirstDayOfWeek: Int,
    val calendarDayOfWeekRedTint: Int,
    val calendarDayOfWeekBgTheme: Int,
    val enableCalendarFestivalImage: Boolean,
    val enableCalendarMoonPhaseIcon: Boolean,
    val enableCalendarHorseRaceIcon: Boolean,
    val enableCalendarSchoolHolidayHighlight: Boolean,
    val enableCalendarChineseDateLabel: Boolean,
    val enableCalendarHijriDateLabel: Boolean,
    val enableCalendarJawaDateLabel: Boolean,
    val enableKoreanDateLabel: Boolean,
    val enableHindiDateLabel: Boolean,
    val enableTamilDateLabel: Boolean,
    val enableNoteIcon: Boolean,
    val enableBirthdayIcon: Boolean,
    val enablePersonalEventIcon: Boolean,
    val showTongShengButtons: Boolean,
    val calendarFilterFestivalRegion: String?,
    val calendarFilterFestivalCulture: String?,
    val enableFestivalLabel: Boolean,
    val enableMultilineFestivalLabel: Boolean,
    val enableColourCodedFestivalBackground: Boolean,
)
