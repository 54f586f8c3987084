/*
 * Service contract that ApiPayForInnerServiceLocator implements. It gives the default endpoint
 * address and builds ApiPayForInner stubs for that address or for a given URL.
 */
package internal.payment.seashell.innerapi;

public interface ApiPayForInnerService extends javax.xml.rpc.Service {
    public java.lang.String getApiPayForInnerAddress();

    public internal.payment.seashell.innerapi.ApiPayForInner getApiPayForInner() throws javax.xml.rpc.ServiceException;

    public internal.payment.seashell.innerapi.ApiPayForInner getApiPayForInner(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
