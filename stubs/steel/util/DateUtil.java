// Stand-in for the outside steel utility library: date arithmetic.
package steel.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

	private DateUtil() {
	}

	/** The date moved by amount units of the Calendar field. */
	public static Date rollDate(Date date, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}
}
