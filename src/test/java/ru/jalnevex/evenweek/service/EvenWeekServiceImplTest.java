/*
 * Pins the week numbering: week one is the Monday-started week that holds 1 September, the count
 * runs on past New Year, and parity follows the number.
 */
package ru.jalnevex.evenweek.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class EvenWeekServiceImplTest {

    private final IEvenWeekService service = new EvenWeekServiceImpl();

    /**
     * Months are zero-based as in GregorianCalendar, so date(2024, 8, 1) is 1 September, at noon
     * in the default time zone.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    @Test
    public void weekOneHoldsFirstSeptemberAndIsOdd() {
        // Sunday 1 September 2024 ends the week that began on Monday 26 August.
        assertEquals(1, service.getThisWeekNumber(date(2024, 8, 1)));
        assertFalse(service.isEvenWeek(date(2024, 8, 1)));
        assertEquals(2, service.getThisWeekNumber(date(2024, 8, 2)));
        assertEquals(1, service.getThisWeekNumber(date(2020, 7, 31))); // a Monday
    }

    @Test
    public void januaryBeforeTheFirstMondayStaysInThePreviousYearsLastWeek() {
        // Friday 3 January 2025 falls in the week starting Monday 30 December, 18 weeks after 26
        // August, which makes it week 19.
        assertEquals(19, service.getThisWeekNumber(date(2025, 0, 3)));
    }

    @Test
    public void countPastTheYearEndAddsTheWeeksOfTheYearThatEnded() {
        // 2024 has 53 weeks and 2025 has 52.
        assertEquals(20, service.getThisWeekNumber(date(2025, 0, 6)));
        assertTrue(service.isEvenWeek(date(2025, 0, 6)));
        // 20 May is 19 weeks after Monday 6 January, so 20 + 19 gives week 39.
        assertEquals(39, service.getThisWeekNumber(date(2025, 4, 20)));
    }
}
