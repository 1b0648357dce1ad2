package com.velrobex.calendardatamodel.model

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One cell of a month grid. [type] says what the cell shows: a weekday header
 * ([VIEW_TYPE_WEEKDAY_LABEL], [dayOfWeek] 1 = Sunday … 7 = Saturday), a day (1 to 5) or a blank
 * filler ([VIEW_TYPE_BLANK]). [month] is 1-based. A day cell carries its festivals and holidays in
 * [festDays].
 */
data class CalCell(
    val type: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val dayOfWeek: Int,
    val festDays: List<FestDay>?,
    val lunarDate: String?,
    val solarTerm: String?,
    val weekNumber: String?,
    val dateKey: String?,
    val longWeekend: String?,
    val isToday: Boolean,
    val festLabels: List<Label>?,
    val region: String?,
) {
    constructor() : this(0, 0, 0, 0, 0, null, null, null, null, null, null, false, null, null)

    /** A blank filler cell (a day outside the month shown). */
    constructor(blank: Boolean) :
        this(if (blank) VIEW_TYPE_BLANK else 0, 0, 0, 0, 0, null, null, null, null, null, null, false, null, null)

    /** A weekday header cell; [dayOfWeek] counts from 1 (Sunday) to 7 (Saturday). */
    constructor(dayOfWeek: Int) :
        this(VIEW_TYPE_WEEKDAY_LABEL, 0, 0, 0, dayOfWeek, null, null, null, null, null, null, false, null, null)

    /**
     * The defaults form that compiled callers use: each bit of [mask] set means "argument i left
     * out", which then takes the value of [CalCell()].
     */
    constructor(
        type: Int, year: Int, month: Int, day: Int, dayOfWeek: Int,
        festDays: List<FestDay>?, lunarDate: String?, solarTerm: String?, weekNumber: String?,
        dateKey: String?, longWeekend: String?, isToday: Boolean, festLabels: List<Label>?,
        region: String?, mask: Int, marker: DefaultConstructorMarker?,
    ) : this(
        if (mask and 1 != 0) 0 else type,
        if (mask and 2 != 0) 0 else year,
        if (mask and 4 != 0) 0 else month,
        if (mask and 8 != 0) 0 else day,
        if (mask and 16 != 0) 0 else dayOfWeek,
        if (mask and 32 != 0) null else festDays,
        if (mask and 64 != 0) null else lunarDate,
        if (mask and 128 != 0) null else solarTerm,
        if (mask and 256 != 0) null else weekNumber,
        if (mask and 512 != 0) null else dateKey,
        if (mask and 1024 != 0) null else longWeekend,
        if (mask and 2048 != 0) false else isToday,
        if (mask and 4096 != 0) null else festLabels,
        if (mask and 8192 != 0) null else region,
    )

    companion object {
        const val VIEW_TYPE_WEEKDAY_LABEL = 0
        const val VIEW_TYPE_DAY = 1
        const val VIEW_TYPE_SATURDAY = 2
        const val VIEW_TYPE_SUNDAY = 3
        const val VIEW_TYPE_HOLIDAY = 4
        const val VIEW_TYPE_FESTIVAL = 5
        const val VIEW_TYPE_BLANK = 6
    }
}
