// Stand-in for the outside steel utility library: collection checks.
package steel.util;

import java.util.Collection;

public final class CollectionUtil {

	private CollectionUtil() {
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return c != null && !c.isEmpty();
	}
}
