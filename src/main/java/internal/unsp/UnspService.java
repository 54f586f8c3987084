/*
 * Sends an email notification, reporting failure as AppBizException.
 */
package internal.unsp;

import internal.unsp.model.EmailRequest;

import steel.base.AppBizException;

public interface UnspService {
	public void sendEmail(EmailRequest req) throws AppBizException;
}
