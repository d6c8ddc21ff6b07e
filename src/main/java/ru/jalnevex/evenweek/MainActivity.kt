/*
 * Shows whether a date falls in an even or odd week: today on start, then each date picked in the
 * calendar view. A picked day is set on a shared Monday-first calendar, and updateEvenWeek asks
 * the week service for the week's parity and number and writes both into text views.
 */
package ru.jalnevex.evenweek

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.widget.CalendarView
import android.widget.TextView

import java.util.Calendar
import java.util.Date

import ru.jalnevex.evenweek.service.EvenWeekServiceImpl
import ru.jalnevex.evenweek.service.IEvenWeekService

class MainActivity : AppCompatActivity() {

    private val weekService: IEvenWeekService = EvenWeekServiceImpl()
    private val calendar: Calendar = Calendar.getInstance()
            .apply {
                firstDayOfWeek = Calendar.MONDAY
                // Week 1 of a year is its first full Monday-to-Sunday week, the same rule the week
                // service sets on its own calendars.
                minimalDaysInFirstWeek = 7
                timeInMillis = Date().time
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        updateEvenWeek(Date())

        // The month arrives zero-based, as Calendar expects, and the time of day kept from
        // creation stays unchanged.
        findViewById<CalendarView>(R.id.calendarView)
                .setOnDateChangeListener { _: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
                    calendar[year, month] = dayOfMonth
                    updateEvenWeek(calendar.time)
                }
    }

    private fun updateEvenWeek(date: Date) {
        if (weekService.isEvenWeek(date)) {
            findViewById<TextView>(R.id.weekText).text = getString(R.string.even_week)
        } else {
            findViewById<TextView>(R.id.weekText).text = getString(R.string.odd_week)
        }

        findViewById<TextView>(R.id.weekNumber).text = weekService.getThisWeekNumber(date).toString()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }
}
