package app.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("unused")
public class DateUtils {
  /** Server time (ISO, from a response's iso_time), and the elapsed-realtime clock when it came. */
  public static volatile String serverTime;
  public static volatile boolean serverTimeSynced;
  public static volatile long syncElapsedRealtime;

  /**
   * Any failure, including null or unparseable input, yields "". The offset in the string (Z or
   * +08:00) fixes the instant, and the output uses the default time zone.
   */
  public static String formatUtc(String timestamp, String format) {
    try {
      DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
      inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date = inputFormat.parse(timestamp);
      SimpleDateFormat outputFormat = new SimpleDateFormat(format, Locale.getDefault());
      return outputFormat.format(date);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Unparseable input returns the current time, not null. Only ParseException is caught, so other
   * exceptions reach the caller.
   */
  public static Date parseUtc(String timestamp) {
    try {
      DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
      utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      return utcFormat.parse(timestamp);
    } catch (ParseException e) {
      return new Date();
    }
  }

  /**
   * Server time in ms: the last synced server time moved on by the elapsed time since the sync;
   * the device clock until a sync (or when the synced time does not parse).
   */
  public static long getServerTime() {
    String synced = serverTime;
    if (TextUtils.isEmpty(synced)) {
      return System.currentTimeMillis();
    }
    Date date = parseIso(synced);
    if (date == null) {
      LogUtils.logDebugTagged("uctToStamp", "unparseable server time " + synced);
      return System.currentTimeMillis();
    }
    return SystemClock.elapsedRealtime() - syncElapsedRealtime + date.getTime();
  }

  public static long getServerTimeStamp() {
    return getServerTime();
  }

  /** Takes the server's iso_time (e.g. 2023-03-24T00:37:57+0800) as the current server time. */
  public static void syncServiceTime(String isoTime) {
    if (TextUtils.isEmpty(isoTime)) return;
    serverTime = isoTime;
    syncElapsedRealtime = SystemClock.elapsedRealtime();
    serverTimeSynced = true;
  }

  /** ISO time with the offset as +0800 or +08:00; null if neither parses. */
  private static Date parseIso(String iso) {
    for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
      try {
        return new SimpleDateFormat(pattern, Locale.US).parse(iso);
      } catch (Exception ignored) {
      }
    }
    return null;
  }

  /** An ISO time as a date; the current time when it does not parse. */
  public static Date parse(String iso) {
    Date date = iso == null ? null : parseIso(iso);
    return date != null ? date : new Date();
  }

  public static String formatISODate(String iso) {
    return formatISODate(iso, "yyyy-MM-dd HH:mm");
  }

  /** An ISO time in the given format and the default time zone; "" when it does not parse. */
  public static String formatISODate(String iso, String format) {
    Date date = iso == null ? null : parseIso(iso);
    return date == null ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(date);
  }

  public static String uctToTime(String iso) {
    return formatISODate(iso, "yyyy-MM-dd HH:mm:ss");
  }

  /** Day of the week of an ISO time, in the default locale ("" when it does not parse). */
  public static String getWeekDayFromISODate(String iso) {
    return formatISODate(iso, "EEEE");
  }

  /** Days in the month (1-12) of the year. */
  public static int getMonthDay(int year, int month) {
    java.util.Calendar calendar = java.util.Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, 1);
    return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
  }

  /** Today (server time) as yyyy-MM-dd. */
  public static String today() {
    return stampToDate(getServerTime(), "yyyy-MM-dd");
  }

  /**
   * Returns null for empty, non-numeric or overlong input.
   */
  public static Date parseTimestamp(String value) {
    if (TextUtils.isEmpty(value)) {
      return null;
    }

    String trimmedValue = value.trim();
    try {
      // Signs and decimal points fail this check, so negative or fractional values give null.
      if (!TextUtils.isDigitsOnly(trimmedValue)) {
        return null;
      }

      // More than 19 digits overflows long and is caught, giving null.
      long stamp = Long.parseLong(trimmedValue);
      // 10 digits means seconds, convert to milliseconds
      if (trimmedValue.length() == 10) {
        stamp *= 1000;
      }
      return new Date(stamp);
    } catch (Exception e) {
      return null;
    }
  }

  public static String formatTimestamp(long time, String format) {
    // The long is boxed and formatted as epoch milliseconds in the default time zone.
    return new java.text.SimpleDateFormat(format, Locale.getDefault()).format(time);
  }

  public static String format(long time, String format) {
    return formatTimestamp(time, format);
  }

  public static String formatDate(long time, String format) {
    return formatTimestamp(time, format);
  }

  public static String formatTime(long time, String format) {
    return formatTimestamp(time, format);
  }

  public static String stampToDate(long time, String format) {
    return formatTimestamp(time, format);
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  public static long now() {
    return System.currentTimeMillis();
  }

  public static long currentTime() {
    return System.currentTimeMillis();
  }

  public static long currentTimeStamp() {
    return System.currentTimeMillis();
  }

  public static long nowSec() {
    return System.currentTimeMillis() / 1000;
  }
}
