/*
 * Checks that the widget provider is registered for the app widget update broadcast with its
 * provider info metadata, and that it draws "even week (n)" or "odd week (n)" for today. Two
 * widgets are created through the shadow manager, blanked, and then redrawn by an update
 * broadcast, after which every widget's text is checked again.
 */
package ru.jalnevex.evenweek.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ru.jalnevex.evenweek.R;
import ru.jalnevex.evenweek.service.EvenWeekServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class WeekNumberWidgetTest {

    @Test
    public void updateBroadcastDrawsTodayOnEveryWidget() {
        Context context = RuntimeEnvironment.getApplication();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
        // setPackage limits the query to this app, and get(0) throws if no receiver here handles
        // the update action.
        ActivityInfo receiver = context.getPackageManager()
                .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(WeekNumberWidget.class.getName(), receiver.name);
        assertEquals(R.xml.week_number_widget_info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        EvenWeekServiceImpl service = new EvenWeekServiceImpl();
        String today = (service.isEvenWeek(new Date()) ? "even week (" : "odd week (") + service.getThisWeekNumber(new Date()) + ")";
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Creating widgets for the provider class makes Robolectric run its update, so the first
        // widget already shows today's text.
        int[] ids = widgets.createWidgets(WeekNumberWidget.class, R.layout.week_number_widget, 2);
        assertEquals(today, ((TextView) widgets.getViewFor(ids[0])).getText().toString());

        // Blanking every widget first means the later checks pass only if the broadcast redraws
        // them.
        RemoteViews blank = new RemoteViews(context.getPackageName(), R.layout.week_number_widget);
        blank.setTextViewText(R.id.appwidget_text, "");
        manager.updateAppWidget(ids, blank);
        context.sendBroadcast(update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            assertEquals(today, ((TextView) widgets.getViewFor(id)).getText().toString());
        }
    }
}
