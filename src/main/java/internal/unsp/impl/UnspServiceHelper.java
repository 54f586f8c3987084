/*
 * Converts an EmailRequest into the notification client's EmailNotifyRequest, copying the shared
 * notification fields through a generic helper and then the email-only fields.
 */
package internal.unsp.impl;

import com.bill99.unsp.dto.client.DefaultNotifyRequest;
import com.bill99.unsp.dto.client.EmailNotifyRequest;

import internal.unsp.model.EmailRequest;
import internal.unsp.model.GenericNotifyRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

public class UnspServiceHelper {
	public static EmailNotifyRequest convert2UnspRequest(EmailRequest req) {
		// A null request gives an empty EmailNotifyRequest instead of null, so the caller always
		// has an object to send.
		if (req == null) {
			return new EmailNotifyRequest();
		}

		EmailNotifyRequest unspReq = fillUnspRequest(req, new EmailNotifyRequest());
		unspReq.setLanguage(req.getLanguage());
		// Null or empty lists are left unset, which keeps whatever default the new
		// EmailNotifyRequest holds.
		if (CollectionUtils.isNotEmpty(req.getReceiverList())) {
			unspReq.setReceiver(req.getReceiverList());
		}
		if (CollectionUtils.isNotEmpty(req.getCcList())) {
			unspReq.setCc(req.getCcList());
		}
		if (CollectionUtils.isNotEmpty(req.getBccList())) {
			unspReq.setBcc(req.getBccList());
		}
		if (CollectionUtils.isNotEmpty(req.getAttachmentLocationList())) {
			unspReq.setAttachmentLocation(req.getAttachmentLocationList());
		}
		return unspReq;
	}

	/**
	 * Generic over DefaultNotifyRequest so that one copy routine serves any notify request
	 * subtype; it fills the passed object and returns it typed as the caller's T. notifyParam is
	 * copied only when non-empty.
	 */
	private static <T extends DefaultNotifyRequest> T fillUnspRequest(GenericNotifyRequest req, T unspReq) {
		unspReq.setBizType(req.getBizType());
		unspReq.setBizNo(req.getBizNo());
		unspReq.setNeedSyncNotify(req.getNeedSyncNotify());
		unspReq.setNotifyType(req.getNotifyType());
		unspReq.setRetryStrategyId(req.getRetryStrategyId());
		unspReq.setBizSuccessRegex(req.getBizSuccessRegex());
		unspReq.setResultCallbackId(req.getResultCallbackId());
		unspReq.setTemplateId(req.getTemplateId());
		unspReq.setMemo(req.getMemo());
		if (MapUtils.isNotEmpty(req.getNotifyParam())) {
			unspReq.setNotifyParam(req.getNotifyParam());
		}
		return unspReq;
	}
}
