/*
 * Remote contract for the inner payment service. payForInner submits one payment and returns its
 * result, and queryDealForInner returns matching deals as an array.
 */
package internal.payment.seashell.innerapi;

public interface ApiPayForInner extends java.rmi.Remote {

	public ApiPayForInnerResponseBean payForInner(ApiPayForInnerRequestBean apiPayForInnerRequestBean, java.lang.String merchantMemberCode, java.lang.String ip)
			throws java.rmi.RemoteException;

	public ApiQueryForInnerResponseBean[] queryDealForInner(ApiQueryForInnerRequestBean apiQueryForInnerRequestBean, java.lang.String topicMemberCode,
			java.lang.String ip) throws java.rmi.RemoteException;

}
