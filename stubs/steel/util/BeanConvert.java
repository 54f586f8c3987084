// Stand-in for the outside steel utility library: a bean's getter values as a map of strings.
package steel.util;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public final class BeanConvert {

	private static final Logger logger = Logger.getLogger(BeanConvert.class);

	private BeanConvert() {
	}

	/**
	 * Property name to String.valueOf(value) for every getter but getClass; null values are left out.
	 * An exclude names either the getter ("getSerializer") or the property ("typeDesc").
	 */
	public static Map<String, String> convertToMap(Object bean, String[] excludes) throws Exception {
		List<String> skip = excludes == null ? Collections.<String>emptyList() : Arrays.asList(excludes);
		Map<String, String> map = new TreeMap<String, String>();
		for (Method m : bean.getClass().getMethods()) {
			String name = m.getName();
			if (!name.startsWith("get") || name.length() == 3 || name.equals("getClass") || m.getParameterCount() > 0
					|| m.getReturnType() == void.class) {
				continue;
			}
			String property = Introspector.decapitalize(name.substring(3));
			if (skip.contains(name) || skip.contains(property)) {
				continue;
			}
			Object value = m.invoke(bean);
			if (value != null) {
				map.put(property, String.valueOf(value));
			}
		}
		return map;
	}

	public static void printBeanValues(Object bean) {
		try {
			for (Map.Entry<String, String> e : convertToMap(bean, null).entrySet()) {
				logger.info(bean.getClass().getSimpleName() + "." + e.getKey() + "=" + e.getValue());
			}
		} catch (Exception e) {
			logger.error("Cannot read the values of " + bean, e);
		}
	}
}
