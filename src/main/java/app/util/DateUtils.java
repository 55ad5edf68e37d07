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
  public static long timeOffset;
  public static boolean timeSynced;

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

  public static long getServerTime() {
    // No server time string is available, so the device clock is used
    if (TextUtils.isEmpty(null)) {
      return System.currentTimeMillis();
    }

    long timestamp;
    synchronized (DateUtils.class) {
      if (TextUtils.isEmpty(null)) {
        timestamp = System.currentTimeMillis();
      } else {
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
          Date date = utcFormat.parse(null);
          if (date != null) {
            timestamp = date.getTime();
          }
          else {
            timestamp = System.currentTimeMillis();
          }
        } catch (Exception e) {
          LogUtils.logDebugTagged("uctToStamp", e.getMessage());

          timestamp = System.currentTimeMillis();
        }
      }
    }
    return SystemClock.elapsedRealtime() - timeOffset + timestamp;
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
}
