/*
 * Builds the day cells of a month calendar grid as a list of DateInfo: trailing days of the
 * previous month so the first row starts on Sunday, every day of the requested month, then leading
 * days of the next month. Each cell gets a signType by comparing its yyyyMMdd number with a chosen
 * currentDate and with today: 1 up to currentDate, 2 strictly between currentDate and today, 3 for
 * today, 4 after today. These checks run in order, so a later match replaces an earlier one.
 * toDateInt and parseDateInt turn a millisecond time and a dash-separated date string into those
 * comparable numbers.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;

import com.calvotia.read.model.entity.DateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {

    /**
     * Shared formatter used by toDateInt; it formats in the device's default time zone and locale,
     * so the day a timestamp maps to depends on them.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * month is zero-based as Calendar expects (0 is January). currentDate goes through
     * parseDateInt, so null or empty makes it 0 and every cell counts as after it. Previous-month
     * cells before currentDate become unselectable, and month cells stay selectable. Next-month
     * cells are selectable only when they are today or fall between currentDate and today.
     */
    public static ArrayList buildMonthDays(int year, int month, String currentDate) {

        ArrayList dateInfoList = new ArrayList<DateInfo>();

        // Month title, the full English month name followed by the year, stored on every cell,
        // including the spillover cells from neighbouring months.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

        // Today's calendar fields are read before this Calendar is reused to walk the grid; they
        // drive isToday.
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentYear = currentCalendar.get(Calendar.YEAR);


        // Today as a yyyyMMdd number, used for every signType comparison below.
        long todayInt = toDateInt(System.currentTimeMillis());
        long currentInt = parseDateInt(currentDate);

        currentCalendar.set(year, month, 1);
        String currentName = simpleDateFormat.format(currentCalendar.getTimeInMillis());

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so firstDayWeek - 1 previous-month
        // cells are needed before the first of the month.
        int firstDayWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);

        int maxCount = currentCalendar.getActualMaximum(Calendar.DATE);
        // The weekday of the month's last day decides how many next-month cells fill the final
        // rows.
        currentCalendar.set(year, month, maxCount);
        int weekend = currentCalendar.get(Calendar.DAY_OF_WEEK);

        // Fill the first week with trailing days of the previous month
        if ((firstDayWeek - 1) > 0) {
            // tempMonth is -1 for January, which is mapped to December of the previous year.
            int tempMonth = month - 1;
            Calendar monthCalendar = Calendar.getInstance();
            if (tempMonth == -1) {
                monthCalendar.set(year - 1, 11, 1);
            } else if (tempMonth == 12) {
                monthCalendar.set(year + 1, 0, 1);
            } else {
                monthCalendar.set(year, tempMonth, 1);
            }

            int lastMaxCount = monthCalendar.getActualMaximum(Calendar.DATE);
            if (tempMonth >= 0) {
                // Picks the start day so that firstDayWeek - 1 days end on the previous month's
                // last day. With the first on a Wednesday (4) and a 30-day previous month, the
                // start is 30 - 2 = 28, and the loop yields 28, 29 and 30.
                currentCalendar.set(year, tempMonth, lastMaxCount - (firstDayWeek - 2));
            } else {
                if (tempMonth == -1) {
                    currentCalendar.set(year - 1, 11, lastMaxCount - (firstDayWeek - 2));
                } else {
                    currentCalendar.set(year - 1, 10, lastMaxCount - (firstDayWeek - 2));
                }
            }
            for (int i = 1; i < firstDayWeek; i++) {
                DateInfo dateInfo = new DateInfo();

                int y = currentCalendar.get(Calendar.YEAR);
                int m = currentCalendar.get(Calendar.MONTH);
                int d = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int w = currentCalendar.get(Calendar.DAY_OF_WEEK);

                dateInfo.canSelect = true;
                dateInfo.year = y;
                dateInfo.month = m;
                dateInfo.day = d;
                dateInfo.week = w;
                dateInfo.timestamp = currentCalendar.getTimeInMillis();
                dateInfo.name = currentName;


                // formatDate must give a dash-separated year-month-day string, or parseDateInt
                // cannot split it.
                long otherInt = parseDateInt(dateInfo.formatDate());
                // Later checks overwrite signType. A date before currentDate that is also after
                // today therefore ends as 4, while canSelect stays false.
                if (otherInt < currentInt) {
                    dateInfo.canSelect = false;
                    dateInfo.signType = 1;
                }

                if (otherInt == currentInt) {
                    dateInfo.signType = 1;
                }

                if (currentInt < otherInt && otherInt < todayInt) {
                    dateInfo.signType = 2;
                }

                if (todayInt == otherInt) {
                    dateInfo.signType = 3;
                }

                if (otherInt > todayInt) {
                    dateInfo.signType = 4;
                }

                dateInfoList.add(dateInfo);
                currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

            }
        }

        // Days of the requested month
        currentCalendar.set(year, month, 1);

        for (int i = 1; i <= maxCount; i++) {
            DateInfo dateInfo = new DateInfo();

            int year1 = currentCalendar.get(Calendar.YEAR);
            int month1 = currentCalendar.get(Calendar.MONTH);
            int day1 = currentCalendar.get(Calendar.DAY_OF_MONTH);
            int week1 = currentCalendar.get(Calendar.DAY_OF_WEEK);


            // isToday compares the calendar fields directly, not the yyyyMMdd numbers.
            if (currentYear == year1 && currentMonth == month1 && currentDay == day1) {
                dateInfo.isToday = true;
            } else {
                dateInfo.isToday = false;
            }
            dateInfo.canSelect = true;
            dateInfo.year = year1;
            dateInfo.month = month1;
            dateInfo.day = day1;
            dateInfo.week = week1;
            dateInfo.name = currentName;
            dateInfo.timestamp = currentCalendar.getTimeInMillis();


            // This loop uses toDateInt on the timestamp. A day before currentDate gets signType 1
            // but, unlike previous-month cells, stays selectable.
            long otherInt = toDateInt(currentCalendar.getTimeInMillis());
            if (currentInt > otherInt) {
                dateInfo.signType = 1;
            }

            if (otherInt == currentInt) {
                dateInfo.signType = 1;
            }

            if (currentInt < otherInt && otherInt < todayInt) {
                dateInfo.signType = 2;
            }

            if (todayInt == otherInt) {
                dateInfo.signType = 3;
            }

            if (otherInt > todayInt) {
                dateInfo.signType = 4;
            }


            dateInfoList.add(dateInfo);
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Fill the remaining cells with leading days of the next month
        int lastDayWeek = 7 - weekend;

        // Padding first runs to the end of the last week. If that leaves fewer than 42 cells (six
        // rows), one more week is added. Example: a 30-day month starting on Sunday has 30 cells
        // and ends on a Monday (2). Then 30 + 5 = 35 < 42, so 14 - 2 = 12 cells are added, giving
        // 42.
        if (dateInfoList.size() + lastDayWeek < 42) {
            lastDayWeek = 14 - weekend;
        }

        if (lastDayWeek > 0) {
            // month + 1 may be 12; the lenient Calendar from getInstance rolls that to January of
            // the next year.
            currentCalendar.set(year, month + 1, 1);
            for (int i = 0; i < lastDayWeek; i++) {
                DateInfo dateInfo = new DateInfo();

                int year1 = currentCalendar.get(Calendar.YEAR);
                int month1 = currentCalendar.get(Calendar.MONTH);
                int day1 = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int week1 = currentCalendar.get(Calendar.DAY_OF_WEEK);

                // Next-month cells default to signType 4 and are unselectable. Only today, or a
                // date strictly between currentDate and today, becomes selectable.
                dateInfo.signType = 4;

                if (currentYear == year1 && currentMonth == month1 && currentDay == day1) {
                    dateInfo.isToday = true;
                    dateInfo.canSelect = true;
                } else {
                    dateInfo.isToday = false;
                    dateInfo.canSelect = false;
                }
                dateInfo.year = year1;
                dateInfo.month = month1;
                dateInfo.day = day1;
                dateInfo.week = week1;
                dateInfo.name = currentName;
                dateInfo.timestamp = currentCalendar.getTimeInMillis();


                long otherInt = parseDateInt(dateInfo.formatDate());
                // A date before currentDate gets signType 1; canSelect keeps the value set above.
                if (otherInt < currentInt) {
                    dateInfo.signType = 1;
                }

                if (otherInt > currentInt && otherInt < todayInt) {
                    dateInfo.signType = 2;
                    dateInfo.canSelect = true;

                }

                dateInfoList.add(dateInfo);
                currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }


        return dateInfoList;
    }

    /**
     * Formats the time as yyyy-MM-dd in the default time zone and joins the three parts. Because
     * month and day are zero-padded, a later day always gives a larger number.
     */
    public static long toDateInt(long time) {
        String date = DATE_FORMAT.format(time);
        String strArr[] = date.split("-");
        String intStr = strArr[0] + strArr[1] + strArr[2];
        return Long.parseLong(intStr);
    }

    /**
     * Joins an existing date string the same way. Null or empty gives 0, which is below any real
     * date. A string without three dash-separated numeric parts throws.
     */
    public static long parseDateInt(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String strArr[] = date.split("-");
        String intStr = strArr[0] + strArr[1] + strArr[2];
        return Long.parseLong(intStr);
    }


}
