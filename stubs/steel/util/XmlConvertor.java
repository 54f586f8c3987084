// Stand-in for the outside steel utility library: XML text to a JAXB object of the given type.
package steel.util;

import java.io.ByteArrayInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

public final class XmlConvertor {

	private XmlConvertor() {
	}

	/** Unmarshals by declared type, so the root element's name does not matter. */
	public static <T> T xmlConvert(Class<T> type, String xml, String enc) throws Exception {
		StreamSource source = new StreamSource(new ByteArrayInputStream(xml.getBytes(enc)));
		return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(source, type).getValue();
	}
}
