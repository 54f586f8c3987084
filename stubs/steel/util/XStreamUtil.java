// Stand-in for the outside steel utility library: XStream set up for the program's own types.
package steel.util;

import java.nio.charset.StandardCharsets;

import com.thoughtworks.xstream.XStream;

public final class XStreamUtil {

	private XStreamUtil() {
	}

	/** XStream's default permissions (JDK value and collection types) plus the program's packages. */
	public static XStream newXStream() {
		XStream xstream = new XStream();
		xstream.allowTypesByWildcard(new String[] { "internal.**", "mas.**" });
		return xstream;
	}

	public static byte[] marshal(XStream xstream, Object o) {
		return xstream.toXML(o).getBytes(StandardCharsets.UTF_8);
	}

	public static Object unmarshal(XStream xstream, byte[] data) {
		return xstream.fromXML(new String(data, StandardCharsets.UTF_8));
	}
}
