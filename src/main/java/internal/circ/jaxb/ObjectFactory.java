/*
 * JAXB registry that lets a context built from this package create empty QUERYRESULT objects.
 */
package internal.circ.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
    }

    public QUERYRESULT createQUERYRESULT()
    {
        return new QUERYRESULT();
    }
}
