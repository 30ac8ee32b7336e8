package com.dorlano.autumntale.utils;

import android.util.Log;

/**
 * A wrapper over android.util.Log where every logging call passes one switch. When logging is off,
 * each method returns -1001 instead of Log's byte count, so callers can tell a skipped call from a
 * written one.
 */
public class LogUtils {

	/**
	 * Negative, so it stays distinct from the byte counts Log returns on success.
	 */
	private static final int NOT_SHOW_LOG = -1001;
	/**
	 * Logging is on until setIsShowLog(false) is called. The flag is static, so it applies to the
	 * whole process.
	 */
	private static boolean isShowLog = true;

	public static void setIsShowLog(final boolean isShow) {
		isShowLog = isShow;
	}

	/**
	 * Send a {@link Log#VERBOSE} log message.
	 * @param tag Used to identify the source of a log message. It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int v(final String tag, final String msg) {
		if (isShowLog()) return (Log.v(tag, msg)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#VERBOSE} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static int v(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.v(tag, msg, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#DEBUG} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int d(final String tag, final String msg) {
		if (isShowLog()) return (Log.d(tag, msg)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#DEBUG} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static int d(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.d(tag, msg, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send an {@link Log#INFO} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int i(final String tag, final String msg) {
		// Appending "" turns a null tag or msg into the text "null" before it reaches Log. Only
		// i(tag, msg) and e(tag, msg) do this, so the other overloads pass null straight through.
		if (isShowLog()) return (Log.i(tag + "", msg + "")); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#INFO} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */

	public static int i(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.i(tag, msg, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#WARN} log message
	 * @param tag Used to identify the source of a log message. It usually identifies
	 * the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int w(final String tag, final String msg) {
		if (isShowLog()) return (Log.w(tag, msg)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#WARN} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */

	public static int w(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.w(tag, msg, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#WARN} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param tr An exception to log
	 */

	public static int w(final String tag, final Throwable tr) {
		if (isShowLog()) return (Log.w(tag, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Send an {@link Log#ERROR} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int e(final String tag, final String msg) {
		// Same null handling as i(tag, msg).
		if (isShowLog()) return (Log.e(tag + "", msg + "")); else return NOT_SHOW_LOG;
	}

	/**
	 * Send a {@link Log#ERROR} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */

	public static int e(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.e(tag, msg, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * What a Terrible Failure: Report a condition that should never happen.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 */

	public static int wtf(final String tag, final String msg) {
		// When logging is off, wtf is skipped completely, including any system handling that
		// Log.wtf would trigger.
		if (isShowLog()) return (Log.wtf(tag, msg)); else return NOT_SHOW_LOG;
	}

	/**
	 * Like {@link #wtf(String, String)}, but also writes to the log the full
	 * call stack.
	 * @param tag Used to identify the source of a log message.
	 * @param tr An exception to log
	 */

	public static int wtf(final String tag, final Throwable tr) {
		if (isShowLog()) return (Log.wtf(tag, tr)); else return NOT_SHOW_LOG;
	}

	/**
	 * Like {@link #wtf(String, String)}, but also writes to the log the full
	 * call stack.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log.  May be null.
	 */

	public static int wtf(final String tag, final String msg, final Throwable tr) {
		if (isShowLog()) return (Log.wtf(tag, msg, tr)); else return NOT_SHOW_LOG;

	}

	/**
	 * Handy function to get a loggable stack trace from a Throwable
	 * @param tr An exception to log
	 */

	public static String getStackTraceString(final Throwable tr) {
		// Not gated by the switch, so this always builds the string.
		return (Log.getStackTraceString(tr));
	}

	/**
	 * Low-level logging call.
	 * @param priority The priority/type of this log message
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */

	public static int println(final int priority, final String tag, final String msg) {
		// The priority is passed through unchanged. Use the Log constants VERBOSE to ASSERT, which
		// are 2 to 7.
		if (isShowLog()) return (Log.println(priority, tag, msg)); else return NOT_SHOW_LOG;
	}

	/**
	 * All switch reads go through this one method.
	 */
	private static boolean isShowLog() {
		if (!isShowLog) return false;
		return true;
	}
}
