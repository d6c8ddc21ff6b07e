package ru.jalnevex.evenweek.service

import java.util.Calendar
import java.util.Date

class EvenWeekServiceImpl : IEvenWeekService {

    private val calendar: Calendar = Calendar.getInstance()
            .apply {
                firstDayOfWeek = Calendar.MONDAY
                minimalDaysInFirstWeek = 7
            }
    private val tag = "EvenWeekServiceImpl"

    override fun getThisWeekNumber(date: Date): Int {

        // Shared mutable state; calls on this instance from several threads would race.
        calendar.time = date
        val weekOfYear = calendar[Calendar.WEEK_OF_YEAR]
        // September to December count from this year's start, as do the August days of the week
        // holding 1 September.
        when {
            calendar[Calendar.MONTH] >= Calendar.SEPTEMBER || weekOfYear == get1stOfSeptemberWeekByYear(calendar[Calendar.YEAR]) -> {
                return weekOfYear - get1stOfSeptemberWeekByYear(calendar[Calendar.YEAR]) + 1
            }
            else -> {
                // The school year started in September of the previous year
                val septemberWeek = get1stOfSeptemberWeekByYear(calendar[Calendar.YEAR] - 1)
                return when {
                    // If the September week is not below the current week, the count has wrapped
                    // past the year end. Example: September week 35, a previous year of 52 weeks and
                    // current week 3 give 52 - 35 + 3 + 1 = 21.
                    septemberWeek >= weekOfYear -> {
                        getWeeksInYear(calendar[Calendar.YEAR] - 1) - septemberWeek + weekOfYear + 1
                    }
                    else -> {
                        weekOfYear - septemberWeek + 1
                    }
                }
            }
        }
    }

    /**
     * Week one of the school year is odd.
     */
    override fun isEvenWeek(date: Date): Boolean = getThisWeekNumber(date) % 2 == 0

    private fun get1stOfSeptemberWeekByYear(year: Int): Int {

        Calendar.getInstance().let {
            it.firstDayOfWeek = Calendar.MONDAY
            it.minimalDaysInFirstWeek = 7
            it.set(year, Calendar.SEPTEMBER, 1)
            return it[Calendar.WEEK_OF_YEAR]
        }
    }

    private fun getWeeksInYear(year: Int): Int {
        Calendar.getInstance().also {
            it.firstDayOfWeek = Calendar.MONDAY
            it.minimalDaysInFirstWeek = 7
            // With a seven-day first week, 31 December always falls in that year's last week, so
            // this is the week count.
            it[year, Calendar.DECEMBER] = 31
            return it[Calendar.WEEK_OF_YEAR]
        }
    }
}
