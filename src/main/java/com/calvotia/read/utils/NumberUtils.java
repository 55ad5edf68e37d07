/*
 * Formats read counts, prices, elapsed times and durations for display, and reads chapter lock
 * flags. Read counts go through numToFloat and the shared one-decimal formatter, so 1500 becomes
 * "1.5K". The duration helpers take milliseconds and split them into zero-padded day, hour, minute
 * and second fields by successive modulo. isChapterLock expands a hex status string into bits
 * through hexToBinary and checks the bit at a 1-based chapter index. Every member is static, and
 * the two DecimalFormat fields are shared by all callers.
 */
package com.calvotia.read.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.ChapterDetailsBean;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * 阅读数转换、章节状态转换、时间转换工具类
 */
public class NumberUtils {

	/**
	 * 0.0K 保留1位小数
	 */
	private static final DecimalFormat df = new DecimalFormat("#0.0");

	/**
	 * 保留2位小数
	 */
	private static final DecimalFormat df2 = new DecimalFormat("#0.00");

	/**
	 * 负数显示具体的阅读数，否则以K为单位显示
	 */
	public static String toReadNumDes(int num) {
		// Only a negative count is printed raw; zero still comes out as "0.0K".
		float i = NumberUtils.numToFloat(num);
		if (i < 0) {
			return num + "";
		}
		return df.format(i) + "K";
	}

	public static String toReadNum(int num) {
		float i = NumberUtils.numToFloat(num);
		// Unlike toReadNumDes, zero is printed raw here as "0".
		if (i <= 0) {
			return num + "";
		}
		return df.format(i) + "K";
	}

	/**
	 * 小说状态
	 */
	public static String bookStatusFormat(int status, Context mContext) {
		if (status == 1) {
			return mContext.getString(R.string.page_novel_status_completed);
		} else if (status == 2) {
			return mContext.getString(R.string.page_novel_status_ongoing);
		} else {
			return "";
		}
	}

	public static String toPrice(String price) {
		// The price string is in hundredths, so "1999" gives 19.99, formatted as "19.99"; a
		// non-numeric string throws NumberFormatException.
		float price0 = Float.parseFloat(price) / 100;
		return df2.format(price0);
	}

	public static String toReadTimeFormat(Context mContext, long mTime) {
		// mTime is in epoch seconds, since the current time is divided by 1000 before subtracting.
		// The elapsed seconds choose the unit: 90 gives "1" with min_ago, and 7200 gives "2" with
		// hours_ago.
		long time = System.currentTimeMillis() / 1000 - mTime;

		if (time < 60) {
			return mContext.getString(R.string.just_watched);
		} else if (time >= 60 && time < 60 * 60) {
			long clock = time / 60;
			if (clock == 1) {
				return clock + " " + mContext.getString(R.string.min_ago);
			} else {
				return clock + " " + mContext.getString(R.string.mins_ago);
			}
		} else if (time >= 60 * 60 && time < 24 * 60 * 60) {
			long hours = time / (60 * 60);
			if (hours == 1) {
				return hours + " " + mContext.getString(R.string.hour_ago);
			} else {
				return hours + " " + mContext.getString(R.string.hours_ago);
			}
		} else if (time >= 86400 && time < 31 * 86400) {
			long days = time / (86400);
			if (days == 1) {
				return days + " " + mContext.getString(R.string.day_ago);
			} else {
				return days + " " + mContext.getString(R.string.days_ago);
			}
		} else if (time >= 31 * 86400 && time < 12 * 31 * 86400) {
			long months = time / (31 * 86400);
			if (months == 1) {
				return months + " " + mContext.getString(R.string.month_ago);
			} else {
				return months + " " + mContext.getString(R.string.months_ago);
			}
		} else {
			// Past twelve 31-day months the count stays in months, so 400 days gives 12 with
			// months_ago.
			return time / (31 * 86400) + " " + mContext.getString(R.string.months_ago);
		}
	}


	public static int getDayByTime(long time) {
		return (int) (time / (60 * 60 * 24 * 1000));
	}

	public static String getDayFormat(long time) {
		int day = (int) (time / (60 * 60 * 24 * 1000));
		// Whole days are truncated and padded below 10, so 3 days gives "03" and 12 days gives
		// "12".
		return day >= 10 ? day + "" : "0" + day;
	}

	public static String getHourFormat(long time) {
		// Whole days are removed first so that this result stays within 0 to 23; getHourFormat01
		// keeps the total, so 26 hours gives "02" here and "26" there.
		time = time % (60 * 60 * 24 * 1000);
		int hours = (int) (time / (60 * 60 * 1000));
		return hours >= 10 ? hours + "" : "0" + hours;
	}

	public static String getHourFormat01(long time) {
		int hours = (int) (time / (60 * 60 * 1000));
		return hours >= 10 ? hours + "" : "0" + hours;
	}

	public static String getMineFormat(long time) {
		time = time % (60 * 60 * 24 * 1000);
		time = time % (60 * 60 * 1000);
		// After days and hours are stripped, 3,725,000 ms (1 h 2 min 5 s) gives "02" here and "05"
		// in getSecondsFormat.
		int mines = (int) (time / (60 * 1000));
		return mines >= 10 ? mines + "" : "0" + mines;
	}

	public static String getSecondsFormat(long time) {
		time = time % (60 * 60 * 24 * 1000);
		time = time % (60 * 60 * 1000);
		time = time % (60 * 1000);
		int seconds = (int) (time / (1000));
		return seconds >= 10 ? seconds + "" : "0" + seconds;
	}

	/**
	 * 小时为单位
	 */
	public static int getHourByTime(long time) {
		return (int) (time / (60 * 60 * 1000));
	}

	/**
	 * 分钟为单位
	 */
	public static int getMineByTime(long time) {
		return (int) (time / (60 * 1000));
	}

	/**
	 * 秒钟为单位
	 */
	public static int getSecondsByTime(long time) {
		return (int) (time / (1000));
	}


	/**
	 * @param hexStr 16 进制字符串
	 * @return 2进制字符串
	 */
	public static String hexToBinary(String hexStr) {
		if (TextUtils.isEmpty(hexStr)) {
			return "";
		}
		// Leading zeros are kept, four bits per hex digit ("0F" gives "00001111"). Non-hex input
		// throws NumberFormatException.
		String binary = new BigInteger(hexStr, 16).toString(2);
		while (binary.length() < hexStr.length() * 4) {
			binary = "0" + binary;
		}
		return binary;
	}

	/**
	 * 根据idx 和 当前章节 是否上锁
	 */
	public static boolean isChapterLock(ChapterDetailsBean bean) {
		if (null == bean) {
			return false;
		}
		int idx = bean.getIdx();
		String lockStatus = hexToBinary(bean.getUnlock_status());
		if (TextUtils.isEmpty(lockStatus)) {
			return false;
		}
		// idx is 1-based into the bit string, so status "80" gives "10000000", where idx 1 is
		// locked and idx 2 is not. An idx of 0 or -1, or one past the last bit, gives false.
		return idx != -1 && idx != 0 && idx <= lockStatus.length() && lockStatus.toCharArray()[idx - 1] == '1';
	}

	/**
	 * 根据idx 和 当前章节 是否上锁
	 */
	public static boolean isChapterLock(char[] buyStatus, int idx) {
		if (null == buyStatus) {
			return false;
		}
		// Does the same check on an already expanded bit array; any character other than '1'
		// counts as unlocked.
		return idx != -1 && idx != 0 && idx <= buyStatus.length && buyStatus[idx - 1] == '1';
	}

	/**
	 * 将数字转换为float
	 */
	public static float numToFloat(int number) {
		// Gives thousands as a float, so 1500 gives 1.5 and 999 gives 0.999.
		return number / 1000f;
	}

}
