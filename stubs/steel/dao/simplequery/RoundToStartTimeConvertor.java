// Stand-in for the outside steel DAO library: a date to 00:00:00.000 of its day.
package steel.dao.simplequery;

import java.util.Calendar;
import java.util.Date;

public class RoundToStartTimeConvertor implements Convertor {

	@Override
	public Object convert(Object value) {
		return round((Date) value, false);
	}

	/** The first or the last millisecond of the date's day. */
	static Date round(Date date, boolean end) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
		c.set(Calendar.MINUTE, end ? 59 : 0);
		c.set(Calendar.SECOND, end ? 59 : 0);
		c.set(Calendar.MILLISECOND, end ? 999 : 0);
		return c.getTime();
	}
}
