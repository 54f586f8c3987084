/*
 * Writes a ReconAccountList to a file as indented UTF-8 XML through JAXB.
 */
package internal.intra.client.recon;

import internal.intra.client.recon.xml.ObjectFactory;
import internal.intra.client.recon.xml.ReconAccountList;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * 对账单列表写成XML文件(UTF-8), 根元素ReconAccountList
 */
public class ReconXmlConvert {
	public static void convertReconListToFile(ReconAccountList list, File file) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		// Wrapping the list through the ObjectFactory supplies the root element name, so the list
		// class needs no root annotation of its own.
		marshaller.marshal(new ObjectFactory().createReconAccountList(list), file);
	}
}
