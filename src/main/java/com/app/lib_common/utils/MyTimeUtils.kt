/*
 * Reformats date-time strings through SimpleDateFormat parsing and TimeUtils formatting, and
 * computes calendar values with Calendar. The constants are pattern strings for callers. Each
 * converter returns an empty string for null input and the input unchanged when parsing throws.
 * getLast8Date and getAge both start from the current time.
 */
package com.app.lib_common.utils

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object MyTimeUtils {
    const val birthday_time = "yyyy-MM-dd"
    const val detail_time = "yyyy-MM-dd HH:mm:ss"
    const val simple_time = "yyyy-MM-dd HH:mm"
    const val simple_time2 = "yyyy-MM-dd"
    const val simple_time3 = "MM-dd HH:mm"
    const val simple_time4 = "yyyy-MM-dd HH:mm:ss.SSS"
    const val simple_birthday_time = "yyyy-MM"

    /**
     * Parsing always uses the seconds pattern, so an input lacking seconds throws and is returned
     * as-is, while trailing text after the seconds is ignored by parse.
     */
    fun convertSimpleTimeFormat(originalTime: String?, formatString: String = "yyyy-MM-dd HH:mm"): String {
        if (originalTime == null) {
            return ""
        }
        try {
            val old = "yyyy-MM-dd HH:mm:ss"
            return TimeUtils.date2String(
                SimpleDateFormat(old).parse(originalTime),
                formatString
            )
        } catch (e: Exception) {
        }
        return originalTime
    }

    fun convertDateTimeFormat(originalTime: String?): String {
        if (originalTime == null) {
            return ""
        }
        try {
            val old = "yyyy-MM-dd HH:mm:ss"
            val new = "yyyy-MM-dd"
            return TimeUtils.date2String(
                SimpleDateFormat(old).parse(originalTime),
                new
            )
        } catch (e: Exception) {
        }
        return originalTime
    }

    /**
     * pattern reads the input and format writes the output.
     */
    fun convertDateTimeFormat(originalTime: String?, pattern: String, format: String): String {
        if (originalTime == null) {
            return ""
        }
        try {
            return TimeUtils.date2String(
                SimpleDateFormat(pattern).parse(originalTime),
                format
            )
        } catch (e: Exception) {
        }
        return originalTime
    }

    /**
     * Returns eight dates, all carrying the current time of day, ordered oldest first with today
     * last.
     */
    fun getLast8Date(): List<Date> {
        val list = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        list.add(calendar.time)
        for (i in 0 until 7) {
            // add carries across month and year boundaries, so stepping back from the 1st lands on
            // the previous month's last day.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            list.add(calendar.time)
        }
        return list.reversed()
    }

    /**
     * A null or future birthday gives 0.
     */
    fun getAge(birthDay: Date?): Int {
        if (birthDay == null) {
            return 0
        }
        val cal = Calendar.getInstance()
        if (cal.time.before(birthDay)) {
            return 0
        }
        val yearNow = cal[Calendar.YEAR]
        val monthNow = cal[Calendar.MONTH]
        val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
        // The same calendar is reused, so the current fields must be read before this overwrite.
        cal.time = birthDay
        val yearBirth = cal[Calendar.YEAR]
        val monthBirth = cal[Calendar.MONTH]
        val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
        var age = yearNow - yearBirth
        // With a year difference of 24, the same month, today's day 10 and birth day 15, age drops
        // to 23; a later birth month also drops it.
        if (monthNow <= monthBirth) {
            //月份相等时比较日，否则比较月份
            if (monthNow == monthBirth) {
                //相等时比较日
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }
}
