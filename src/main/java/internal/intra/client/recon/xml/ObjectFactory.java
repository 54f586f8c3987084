package internal.intra.client.recon.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * The empty namespace matches the schema's unqualified "{}" element references.
   */
  private final static QName _ReconAccountList_QNAME = new QName(
      "", "ReconAccountList");

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for this package.
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link ReconAccountList.ReconAccount }
   * 
   */
  public ReconAccountList.ReconAccount createReconAccountListReconAccount() {
    return new ReconAccountList.ReconAccount();
  }

  /**
   * Create an instance of {@link ReconAccountList }
   * 
   */
  public ReconAccountList createReconAccountList() {
    return new ReconAccountList();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}
   * {@link ReconAccountList }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "ReconAccountList")
  public JAXBElement<ReconAccountList> createReconAccountList(
      ReconAccountList value) {
    // ReconAccountList has no @XmlRootElement, so marshalling it as a document root needs this
    // wrapper to supply the element name.
    return new JAXBElement<ReconAccountList>(_ReconAccountList_QNAME,
        ReconAccountList.class, null, value);
  }

}
