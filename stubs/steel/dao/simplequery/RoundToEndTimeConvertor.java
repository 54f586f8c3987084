// Stand-in for the outside steel DAO library: a date to 23:59:59.999 of its day.
package steel.dao.simplequery;

import java.util.Date;

public class RoundToEndTimeConvertor implements Convertor {

	@Override
	public Object convert(Object value) {
		return RoundToStartTimeConvertor.round((Date) value, true);
	}
}
