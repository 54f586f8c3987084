package internal.debit.jaxb.voidauth;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the internal.debit.jaxb.voidauth package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _VoidAuthDebitResponse_QNAME = new QName("", "VoidAuthDebitResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: internal.debit.jaxb.voidauth
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VoidAuthDebitResponse }
     * 
     */
    public VoidAuthDebitResponse createVoidAuthDebitResponse() {
        return new VoidAuthDebitResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VoidAuthDebitResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "VoidAuthDebitResponse")
    public JAXBElement<VoidAuthDebitResponse> createVoidAuthDebitResponse(VoidAuthDebitResponse value) {
        // The element name comes from this QName, not from the class's @XmlRootElement name. The
        // null scope makes it a global declaration.
        return new JAXBElement<VoidAuthDebitResponse>(_VoidAuthDebitResponse_QNAME, VoidAuthDebitResponse.class, null, value);
    }

}
