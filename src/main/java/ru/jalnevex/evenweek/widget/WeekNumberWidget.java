package ru.jalnevex.evenweek.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Date;

import ru.jalnevex.evenweek.R;
import ru.jalnevex.evenweek.service.EvenWeekServiceImpl;
import ru.jalnevex.evenweek.service.IEvenWeekService;

/**
 * Implementation of App Widget functionality.
 */
public class WeekNumberWidget extends AppWidgetProvider {

    /**
     * One service instance is shared by every widget instance and every update, because the
     * provider object may be recreated for each broadcast.
     */
    private static final IEvenWeekService weekService = new EvenWeekServiceImpl();

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // One Date for both, so near midnight on a week boundary the label and number describe the
        // same week.
        Date today = new Date();
        String weekName = findWeekNameByDate(today, context);
        int weekNumber = weekService.getThisWeekNumber(today);

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.week_number_widget);
        // Shows the label followed by the number, for example "even week (12)".
        views.setTextViewText(R.id.appwidget_text, weekName + " (" + weekNumber + ")");

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Each update pass draws every widget with the same layout and text.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    private String findWeekNameByDate(Date date, Context context) {
        if (weekService.isEvenWeek(date)) {
            return context.getString(R.string.even_week);
        } else {
            return context.getString(R.string.odd_week);
        }
    }
}
