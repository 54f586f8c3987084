// Stand-in for the outside steel utility library: blank checks and date formatting.
package steel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	public static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String format(String pattern, Locale locale, Date date) {
		return new SimpleDateFormat(pattern, locale).format(date);
	}

	public static Date parseToDate(String pattern, String text) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}
}
