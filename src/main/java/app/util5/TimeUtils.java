/*
 * Turns times into display text: a millisecond duration becomes unit-suffixed parts, and a
 * timestamp becomes today, this week, this month or a formatted date, checked in that order.
 */
package app.util5;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calvotia.read.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Peels off days, hours, minutes, seconds and milliseconds by division and subtraction,
     * appending only positive parts; e.g. 90061001 gives 1 of each unit. Zero or negative input
     * gives an empty string.
     */
    public static String formatDuration(Context context, Long duration) {
        Long day = Long.valueOf(duration.longValue() / 86400000);
        Long duration2 = Long.valueOf(duration.longValue() - (day.longValue() * 86400000));
        Long hour = Long.valueOf(duration2.longValue() / 3600000);
        Long duration3 = Long.valueOf(duration2.longValue() - (hour.longValue() * 3600000));
        Long minute = Long.valueOf(duration3.longValue() / 60000);
        Long second = Long.valueOf((duration3.longValue() - (minute.longValue() * 60000)) / 1000);
        Long millisecond = Long.valueOf((duration3.longValue() - (minute.longValue() * 60000)) - (second.longValue() * 1000));
        StringBuilder sb = new StringBuilder();
        if (day.longValue() > 0) {
            sb.append(day);
            sb.append(context.getString(R.string.day));
        }
        if (hour.longValue() > 0) {
            sb.append(hour);
            sb.append(context.getString(R.string.hour));
        }
        if (minute.longValue() > 0) {
            sb.append(minute);
            sb.append(context.getString(R.string.minute));
        }
        if (second.longValue() > 0) {
            sb.append(second);
            sb.append(context.getString(R.string.second));
        }
        if (millisecond.longValue() > 0) {
            sb.append(millisecond);
            sb.append(context.getString(R.string.millisecond));
        }
        return sb.toString();
    }

    public static String formatRelativeDate(Fragment fragment, long time) {
        // Zero means no time and yields an empty string.
        if (time == 0) {
            return "";
        }
        // Values of up to 10 digits are taken as seconds
        if (String.valueOf(time).length() <= 10) {
            // Longer values are already milliseconds and are used as they are.
            time *= 1000;
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Compares calendar days as formatted strings in the default time zone.
        if (sdf.format(date).equals(sdf.format(new Date()))) {
            return fragment.getString(R.string.today);
        }
        Calendar instance = Calendar.getInstance();
        // Field 3 is Calendar.WEEK_OF_YEAR. The week number must match and the date must lie within
        // a few days of now, so the same week number in another year does not count. Since
        // today is checked first, a date today returns today rather than this week.
        int currentWeek = instance.get(3);
        instance.setTime(date);
        if (instance.get(3) == currentWeek && Math.abs(time - System.currentTimeMillis()) < 8L * 86400000) {
            return fragment.getString(R.string.this_week);
        }
        // Same year and month; reached only when neither today nor this week matched.
        if (new SimpleDateFormat("yyyy-MM").format(date).equals(new SimpleDateFormat("yyyy-MM").format(new Date()))) {
            return fragment.getString(R.string.this_month);
        }
        // Any other date is formatted with the pattern held in the date_format resource.
        return new SimpleDateFormat(fragment.getString(R.string.date_format)).format(date);
    }
}
