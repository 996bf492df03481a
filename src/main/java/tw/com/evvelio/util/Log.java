/*
 * A static logger: each DLOG_ method passes its syslog level to log, which prints to standard
 * error only levels up to logLevel. With logLevel 6, DEBUG (7) lines are dropped and INFO and more
 * urgent lines are printed.
 */
package tw.com.evvelio.util;

/**
 * Debug log with the syslog levels 0 (emergency) to 7 (debug); lines up to the level set are printed.
 */
public class Log {
	private final static String LEVEL_NAME[] = {"EMERG", "ALERT", "CRIT", "ERR", "WARNING", "NOTICE", "INFO", "DEBUG"};
	private static int logLevel = 6;

	private static void log(int level, String msg) {
		if(level <= logLevel) {
			// The level indexes LEVEL_NAME; e.g. level 4 prints [WARNING] before the message.
			System.err.println("[" + LEVEL_NAME[level] + "] " + msg);
		}
	}

	public static void DLOG_EMERG(String msg) {
		log(0, msg);
	}

	public static void DLOG_ALERT(String msg) {
		log(1, msg);
	}

	public static void DLOG_CRIT(String msg) {
		log(2, msg);
	}

	public static void DLOG_ERR(String msg) {
		log(3, msg);
	}

	public static void DLOG_WARNING(String msg) {
		log(4, msg);
	}

	public static void DLOG_NOTICE(String msg) {
		log(5, msg);
	}

	public static void DLOG_INFO(String msg) {
		log(6, msg);
	}

	public static void DLOG_DEBUG(String msg) {
		log(7, msg);
	}
}
