/*
 * Turns an XML string into a JAXB-bound object, using a context built from the target class's
 * package and reading through a StAX reader that has DTDs and external entities turned off. On a
 * failure it prints the XML and the stack trace, then rethrows the error as AppRTException.
 */
package internal.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import steel.base.AppRTException;

public class XmlUtils
{
	/**
	 * 将<code>String</code>内容转换成对应的对象。如果失败则抛出异常
	 * 
	 * @param clazz 对应的类型
	 * @param xml 待转换对象
	 * @param <T> 对应的泛型
	 * @return 转换后的实体对象
	 * @throws AppRTException 统一运行时转换异常
	 * @throws ClassCastException 转换异常
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convertToBean(Class<T> clazz, String xml)
	{
		String path = clazz.getName();
		// Drops the simple class name, so internal.circ.jaxb.QUERYRESULT becomes
		// internal.circ.jaxb. A class in the default package has no dot, lastIndexOf returns -1,
		// and substring throws.
		path = path.substring(0, path.lastIndexOf("."));
		try
		{
			JAXBContext jc = JAXBContext.newInstance(path);
			Unmarshaller u = jc.createUnmarshaller();
			// The string is encoded with the platform default charset before parsing.
			InputStream is = new ByteArrayInputStream(xml.getBytes());
			// 禁用DTD和外部实体，防止XXE
			XMLInputFactory xif = XMLInputFactory.newFactory();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			XMLStreamReader xsr = xif.createXMLStreamReader(is);
			Object unmarshalled = u.unmarshal(xsr);
			// A root bound only by type comes back wrapped in JAXBElement and is unwrapped here.
			// The cast is unchecked, so a root of the wrong type fails with ClassCastException at
			// the caller's assignment, not here.
			return (T) (unmarshalled instanceof JAXBElement ? ((JAXBElement<?>) unmarshalled).getValue() : unmarshalled);
		}
		catch (JAXBException e)
		{
			System.out.println("Error xml\n=" + xml);
			e.printStackTrace();
			throw new AppRTException(e);
		}
		catch (XMLStreamException e)
		{
			System.out.println("Error xml\n=" + xml);
			e.printStackTrace();
			throw new AppRTException(e);
		}
	}
}
