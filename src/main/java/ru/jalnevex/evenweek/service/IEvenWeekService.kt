/*
 * Declares numbering the week that holds a date, and an even-week check.
 */
package ru.jalnevex.evenweek.service

import java.util.Date

interface IEvenWeekService {
    fun getThisWeekNumber(date: Date): Int
    fun isEvenWeek(date: Date): Boolean
}
