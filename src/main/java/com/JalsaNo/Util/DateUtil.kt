/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and does small calendar
 * arithmetic such as day counts and offsets to the end of the day. Formatters are built fresh on
 * each call, through getSdf or getSdfInUTC or inline. Each method fixes its own time zone, UTC or
 * the device default, and that choice decides the millisecond result. Every parsing method except
 * getFormattedStopWatch catches parse failures and falls back to a fixed value such as now, 0,
 * null or "00:00".
 */
package com.JalsaNo.Util

import android.content.Context
import com.JalsaNo.Main.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    /**
     * Quoted 'T' and 'Z' are literal characters, so SDF_FORMAT_ISO8601 reads no offset from the
     * text and the caller must set the formatter's zone to UTC.
     */
    object SdfFormats {
        const val SDF_FORMAT_1 = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        const val SDF_FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val SDF_FORMAT_2 = "HH:mm"
        const val SDF_FORMAT_3 = "dd-MM-yyyy HH:mm"
        const val SDF_FORMAT_4 = "dd MMM yyyy"
        const val SDF_FORMAT_5 = "hh:mm aa"
        const val SDF_FORMAT_6 = "dd_M_yyyy_hh_mm_ss"
        const val SDF_FORMAT_7 = "mm:ss"
        const val SDF_FORMAT_8 = "yyyy-MM-dd"
        const val SDF_FORMAT_9 = "HH:mm:ss"
        const val SDF_FORMAT_10 = "dd-MM-yyyy"
        const val SDF_FORMAT_11 = "yyyy_MM_dd_HH_mm_ss"
    }

    private fun getSdf(format: String, locale: Locale, timeZone: TimeZone): SimpleDateFormat {
        val sdf = SimpleDateFormat(format, locale)
        sdf.timeZone = timeZone
        return sdf
    }

    private fun getSdfInUTC(format: String, locale: Locale): SimpleDateFormat {
        return getSdf(format, locale, TimeZone.getTimeZone("UTC"))
    }

    /**
     * On a ParseException the result stays the time taken at entry, so malformed input yields now.
     */
    fun StringToNormalDate(date: String): Date {
        var parsed =
            Calendar.getInstance().time
        val format =
            getSdfInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        try {
            parsed = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return parsed
    }

    fun daysDiff(fromDate: Long, toDate: Long): Int {
        // Truncates the gap to whole days and adds one: equal instants give 1, and a gap of
        // 86,400,000 ms gives 2.
        return (TimeUnit.MILLISECONDS.toDays(toDate - fromDate) + 1).toInt()
    }

    fun formatHoursAndMinutes(totalMinutes: String): String {
        val f: DateFormat = SimpleDateFormat("mm", Locale.ENGLISH)
        try {
            // "mm" parses leniently, so "90" rolls over to 01:30 and formats as "01:30". Both
            // formatters use the default zone, so the offset cancels out.
            val d = f.parse(totalMinutes)
            val sdf = SimpleDateFormat("HH:mm")
            return sdf.format(d).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return "00:00"
    }

    fun String?.formatISO8601StringToDate(): Date? {
        // Null and blank input return null; only trimmed text is parsed, and any exception also
        // leaves null.
        if (this == null) {
            return null
        }
        if (this.trim().length == 0) {
            return null
        }
        var result: Date? = null
        try {
            val sdf: DateFormat = SimpleDateFormat(SdfFormats.SDF_FORMAT_ISO8601, Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            result = sdf.parse(this.trim())
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Function to convert a date string to millis with assumption that string in universal UTC format
     */
    fun fromDateStringToLong(date: String?, format: String = SdfFormats.SDF_FORMAT_1): Long {
        if (date == null) {
            return 0L
        }
        val f = SimpleDateFormat(format, Locale.ENGLISH)
        // Null and unparseable text both return 0. Otherwise the text is read as UTC wall-clock
        // time: "1970-01-01T00:00:01.000" gives 1000.
        return try {
            f.timeZone = TimeZone.getTimeZone("UTC")
            val date = f.parse(date)
            date?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Function to convert a date string to millis Instead of UTC we use Local timezone
     */
    fun fromDateStringToLongNew(date: String?, format: String = SdfFormats.SDF_FORMAT_1): Long {
        if (date == null) {
            return 0L
        }
        val f = SimpleDateFormat(format, Locale.ENGLISH)
        return try {
            // Reads the text in the device zone, so at UTC+2 the result is two hours smaller than
            // fromDateStringToLong gives for the same text.
            f.timeZone = TimeZone.getDefault()
            val date = f.parse(date)
            date?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Method will return time difference of the given time with end of the day
     * @param currentTime long value
     * @return long Returns time difference
     */
    fun getDiff(currentTime: Long): Long {
        val currentTimeCal = Calendar.getInstance()
        currentTimeCal.timeInMillis = currentTime
        val endTimeCal = Calendar.getInstance()
        endTimeCal.timeInMillis = currentTime
        // The target is 23:59:01 of the same local day, with milliseconds kept from currentTime so
        // they cancel out: at 22:00:00 the diff is 7,141,000 ms.
        endTimeCal[Calendar.HOUR_OF_DAY] = 23
        endTimeCal[Calendar.MINUTE] = 59
        endTimeCal[Calendar.SECOND] = 1
        // After 23:59:01 the target moves to the next day: at 23:59:30 the diff is 86,371,000 ms.
        if (endTimeCal.before(currentTimeCal)) endTimeCal.add(Calendar.HOUR_OF_DAY, 24)
        val diff = endTimeCal.timeInMillis - currentTimeCal.timeInMillis
        Log.i("PTT", "WFM Schedule Request current Time: $currentTime diff $diff")
        return diff
    }

    fun getEndTime(startTime: Long, requiredDuration: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.add(Calendar.MINUTE, requiredDuration)
        return calendar.timeInMillis
    }

    /**
     * To get end time in millis
     * method will return next day
     * @return end time in millis
     */
    fun getEndTimeInMillis(): Long {
        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime

        // Tomorrow with the time fields cleared gives the next local midnight, even when called at
        // exactly 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    fun getFormattedDate(dateL: Long, context: Context): String {
        // Today and yesterday get a localized prefix plus a 12-hour time; every other date, future
        // ones included, uses the locale's default SimpleDateFormat pattern.
        return if (isToday(dateL)) context.getString(R.string.today) + " " + getFormattedDateString(
            SdfFormats.SDF_FORMAT_5,
            dateL
        ) else if (isYesterday(dateL)) {
            context.getString(R.string.yesterday) + " " + getFormattedDateString(
                SdfFormats.SDF_FORMAT_5,
                dateL
            )
        } else {
            SimpleDateFormat().format(Date(dateL))
        }
    }

    fun getFormattedDateString(format: String, dateL: Long, timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.getDefault()): String {
        val sdf = getSdf(format, locale, timeZone)
        return sdf.format(Date(dateL))
    }

    fun getFormattedDateStringUTCNullable(format: String, dateL: Long?, locale: Locale = Locale.getDefault()): String? {
        return dateL?.let { getFormattedDateStringUTC(format, it, locale) }
    }

    fun getFormattedDateStringUTC(format: String, dateL: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = getSdfInUTC(format, locale)
        return sdf.format(Date(dateL))
    }

    fun getFormattedDateStringNullable(format: String, dateL: Long?, timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.ENGLISH): String? {
        return dateL?.let { getFormattedDateString(format, it, timeZone, locale) }
    }

    fun getFormattedStopWatch(ms: Long, sdfFormat: String): String {
        val hours = TimeUnit.MILLISECONDS.toHours(ms)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            ms - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
        )
        // Hours are only subtracted, so the parsed text holds just minutes and seconds. 75,000 ms
        // gives "1:15", which SDF_FORMAT_7 outputs as "01:15", and 3,675,000 ms gives the same. A
        // pattern that cannot read this text throws an uncaught ParseException.
        val sdf = getSdfInUTC(sdfFormat, Locale.ENGLISH)
        val mStopWatchDate = sdf.parse("$minutes:$seconds")
        return mStopWatchDate?.let { sdf.format(it) }.toString()
    }

    fun Long?.getFormattedTimeForWFM(): String {
        if (this == null) {
            return String.format(Locale.ENGLISH, "%s", "")
        } else {
            // Hours are not capped, and minutes are the remainder: 5,400,000 ms gives "01:30" and
            // 90,000,000 ms gives "25:00"; null gives "".
            return String.format(
                Locale.ENGLISH, "%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(this),
                TimeUnit.MILLISECONDS.toMinutes(this) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(this)
                        )
            )
        }
    }

    fun Long?.getFormattedTimeForWFMSeconds(): String {
        if (this == null) {
            return String.format(Locale.ENGLISH, "%s", "")
        } else {
            // 3,725,000 ms gives "01:02:05".
            return String.format(
                Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(this),
                TimeUnit.MILLISECONDS.toMinutes(this) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(this)
                        ),
                TimeUnit.MILLISECONDS.toSeconds(this) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(this)
                        )
            )
        }
    }

    fun getTime(context: Context, timeInMillis: Long?): String {
        return getFormattedDate(timeInMillis ?: Calendar.getInstance().timeInMillis, context)
    }

    fun isToday(dateL: Long): Boolean {
        val date = Date(dateL)
        val cal1 = Calendar.getInstance()
        cal1.time = date
        val cal2 = Calendar.getInstance()
        return cal2[Calendar.YEAR] == cal1[Calendar.YEAR] &&
                cal2[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR]
    }

    fun isYesterday(dateL: Long): Boolean {
        val date = Date(dateL)
        val cal1 = Calendar.getInstance()
        cal1.time = date
        val cal2 = Calendar.getInstance()
        // Calendar arithmetic handles year boundaries: on 1 January the check is against 31
        // December of the previous year.
        cal2.add(Calendar.DAY_OF_MONTH, -1)
        return cal2[Calendar.YEAR] == cal1[Calendar.YEAR] &&
                cal2[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR]
    }

    fun localToUTC(time: Long): Long {
        var result = time
        try {
            // Writes local wall-clock text to the minute and reads it back as UTC, so the result
            // shifts by the zone offset and drops seconds: at UTC+2, 08:30:45 UTC becomes 10:30:00
            // UTC. On failure the input is returned unchanged.
            var sdf = SimpleDateFormat(SdfFormats.SDF_FORMAT_3, Locale.ENGLISH)
            val strLocalDate = sdf.format(Date(time))
            sdf = SimpleDateFormat(SdfFormats.SDF_FORMAT_3, Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val gmtDate = sdf.parse(strLocalDate)
            result = gmtDate?.time ?: time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The receiver string must be in this format; "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     */
    fun String?.utcTimestampToLong(): Long? {
        return this.formatISO8601StringToDate()?.time
    }
}
