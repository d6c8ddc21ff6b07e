/*
 * Launches the main activity under Robolectric and checks that it shows the current week's parity
 * and number, then that picking a calendar date updates both texts, and finally that the options
 * menu is built. Expected values come from a fresh EvenWeekServiceImpl, so the test checks how the
 * screen is wired rather than the week arithmetic.
 */
package ru.jalnevex.evenweek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CalendarView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.jalnevex.evenweek.service.EvenWeekServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTodayThenThePickedDate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView weekText = activity.findViewById(R.id.weekText);
        TextView weekNumber = activity.findViewById(R.id.weekNumber);
        EvenWeekServiceImpl service = new EvenWeekServiceImpl();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(service.isEvenWeek(new Date()) ? "even week" : "odd week", weekText.getText().toString());
        assertEquals("" + service.getThisWeekNumber(new Date()), weekNumber.getText().toString());

        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // The listener is read by reflection from the view's internal delegate because the view
        // has only a setter for it, so these field names must match the framework Robolectric
        // runs.
        CalendarView.OnDateChangeListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Months are zero-based, so 8 is September, and 2 September 2024 is in week 2, which gives
        // "even week" and "2".
        listener.onSelectedDayChange(calendar, 2024, 8, 2); // 2 September
        assertEquals("even week", weekText.getText().toString());
        assertEquals("2", weekNumber.getText().toString());

        assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, weekText).getMenu()));
    }
}
