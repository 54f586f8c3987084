// Stand-in for the outside seashell utility library: formats a date with a pattern.
package com.bill99.seashell.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String formatDateTime(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
