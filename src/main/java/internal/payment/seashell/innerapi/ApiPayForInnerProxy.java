/*
 * Wraps a stub from ApiPayForInnerServiceLocator behind the ApiPayForInner interface and keeps
 * _endpoint in step with the stub's endpoint address property. Both constructors build the stub at
 * once. A ServiceException from the locator is swallowed and leaves the stub null.
 * getApiPayForInner, payForInner and queryDealForInner then retry initialization before using it,
 * while setEndpoint does not retry.
 */
package internal.payment.seashell.innerapi;

public class ApiPayForInnerProxy implements internal.payment.seashell.innerapi.ApiPayForInner {
	private String _endpoint = null;
	private internal.payment.seashell.innerapi.ApiPayForInner apiPayForInner = null;

	public ApiPayForInnerProxy() {
		_initApiPayForInnerProxy();
	}

	public ApiPayForInnerProxy(String endpoint) {
		_endpoint = endpoint;
		_initApiPayForInnerProxy();
	}

	/**
	 * When an endpoint is already known, it is pushed onto the stub. Otherwise the stub's default
	 * address is read back, so getEndpoint reports the address actually in use.
	 */
	private void _initApiPayForInnerProxy() {
		try {
			apiPayForInner = (new internal.payment.seashell.innerapi.ApiPayForInnerServiceLocator()).getApiPayForInner();
			if (apiPayForInner != null) {
				if (_endpoint != null)
					((javax.xml.rpc.Stub) apiPayForInner)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
				else
					_endpoint = (String) ((javax.xml.rpc.Stub) apiPayForInner)._getProperty("javax.xml.rpc.service.endpoint.address");
			}

		} catch (javax.xml.rpc.ServiceException serviceException) {
		}
	}

	public String getEndpoint() {
		return _endpoint;
	}

	/**
	 * Takes effect at once when a stub exists. Otherwise the value is kept, and the next
	 * initialization applies it to the new stub.
	 */
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		if (apiPayForInner != null)
			((javax.xml.rpc.Stub) apiPayForInner)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
	}

	public internal.payment.seashell.innerapi.ApiPayForInner getApiPayForInner() {
		if (apiPayForInner == null)
			_initApiPayForInnerProxy();
		return apiPayForInner;
	}

	public ApiPayForInnerResponseBean payForInner(ApiPayForInnerRequestBean apiPayForInnerRequestBean, java.lang.String merchantMemberCode, java.lang.String ip)
			throws java.rmi.RemoteException {
		if (apiPayForInner == null)
			_initApiPayForInnerProxy();
		return apiPayForInner.payForInner(apiPayForInnerRequestBean, merchantMemberCode, ip);
	}

	public ApiQueryForInnerResponseBean[] queryDealForInner(ApiQueryForInnerRequestBean apiQueryForInnerRequestBean, java.lang.String topicMemberCode,
			java.lang.String ip) throws java.rmi.RemoteException {
		if (apiPayForInner == null)
			_initApiPayForInnerProxy();
		return apiPayForInner.queryDealForInner(apiQueryForInnerRequestBean, topicMemberCode, ip);
	}

}
