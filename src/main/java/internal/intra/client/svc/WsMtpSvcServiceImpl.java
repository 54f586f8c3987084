/*
 * Runs a card-not-present transaction for a service channel synchronously on top of an
 * asynchronous transaction service. A request is validated and checked for a duplicate channel
 * trace number, then given a new terminal trace number. Its PIN is decrypted with the channel's
 * service and re-encrypted for the terminal. A fresh response processor converts it to a system
 * request, subscribes for the reply under the channel type and trace number, and sends it. It then
 * blocks until processResponse delivers a reply or the timeout passes. The reply, or a generated
 * timeout reply, is converted back to the channel's response type.
 */
package internal.intra.client.svc;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mas.channel.TerminalSequenceService;
import mas.channel.TxnRequest;
import mas.channel.TxnResponse;
import mas.channel.TxnResponseProcessor;
import mas.channel.internal.InternalService;
import mas.channel.internal.QueryTxnResponseDataCond;
import mas.channel.internal.client.InternalTxnService;
import mas.channel.internal.client.ResponseCodes;
import mas.channel.internal.client.TxnToken4ServiceChannel;
import mas.channel.internal.client.TxnTypeConvertor;
import mas.security.edc.EdcSecurityService;
import mas.security.edc.TerminalDukptTxnInfo;
import mas.transaction.TxnCtrl;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;

import security.EdcDecryptService;

import steel.encode.BCDASCII;
import steel.metadata.MetaDataBeanValidator;
import steel.spring.mdp.annotation.Mdpwired;

public class WsMtpSvcServiceImpl implements WsMtpSvcService {
	static private final Logger logger = Logger
			.getLogger(WsMtpSvcServiceImpl.class);

	private InternalTxnService internalTxnService;
	private InternalService internalService;
	private MetaDataBeanValidator metaDataBeanValidator;
	private EdcSecurityService edcSecurityService;
	private EdcDecryptService simpEdcSecurityService;
	private TerminalSequenceService terminalSequenceService;
	private MessageSource messageSource;

	/**
	 * Converted with 1000L, so 20 becomes 20000 milliseconds and large values cannot overflow int
	 * arithmetic.
	 */
	private int waitingRespTimeout = 20; // timeout for waiting response in
											// seconds

	private class InternalTxnSvcRespProcessor implements TxnResponseProcessor {
		/**
		 * Written by the thread delivering the reply and read by the waiting thread; null means no
		 * reply has arrived yet.
		 */
		private TxnResponse txnResponse;
		/**
		 * Kept so the same token can be unsubscribed when the wait times out.
		 */
		private TxnToken4ServiceChannel txnToken;

		public TxnResponse getTxnResponse() {
			return txnResponse;
		}

		public void setTxnResponse(TxnResponse txnResponse) {
			this.txnResponse = txnResponse;
		}

		/**
		 * Same-named properties are copied first and the renamed or converted fields are set
		 * afterwards, so these explicit setters override whatever the copy wrote.
		 */
		private InternalCnpSvcTxnResponse transResponse(TxnResponse txnResponse) {
			final InternalCnpSvcTxnResponse internalTxnResponse = new InternalCnpSvcTxnResponse();
			BeanUtils.copyProperties(txnResponse, internalTxnResponse);
			internalTxnResponse.setTxnType(TxnTypeConvertor
					.getInternalTxnTypeCode(txnResponse.getTxnType()));
			internalTxnResponse.setExternalRefNumber(txnResponse
					.getExternalTraceNo());
			internalTxnResponse.setStorablePAN(txnResponse.getShortPAN());
			internalTxnResponse.setPreAuthRlsDate(txnResponse
					.getAuthExpiredTime());
			internalTxnResponse.setBalance(txnResponse.getBalance());

			internalTxnResponse.setTransTime(txnResponse.getTxnTime());

			//
			// convert responseCode to textMessage
			//
			try {
				// A text is looked up only when the reply has a code but no text; any lookup
				// failure is logged and the response is returned without text.
				if (StringUtils.isBlank(internalTxnResponse
						.getResponseTextMessage())
						&& !StringUtils.isBlank(internalTxnResponse
								.getResponseCode())) {
					String msg = messageSource.getMessage(
							internalTxnResponse.getResponseCode(), null,
							Locale.CHINA);
					internalTxnResponse.setResponseTextMessage(msg);
				}
			} catch (Exception ex) {
				logger.error(ex.getMessage(), ex);
			}

			return internalTxnResponse;
		}

		/**
		 * Echoes the request's identifying fields so the caller can match the WAIT_TIMEOUT reply
		 * to its order; the entry time fills the terminal transaction time.
		 */
		private InternalCnpSvcTxnResponse genTimeoutResp(
				InternalCnpSvcTxnRequest req) {
			InternalCnpSvcTxnResponse resp = new InternalCnpSvcTxnResponse();
			resp.setFollowResponse(false);
			resp.setTxnType(req.getTxnType());
			resp.setMerchantId(req.getMerchantId());
			resp.setServiceChannelType(req.getServiceChannelType());
			resp.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
			resp.setAppType(req.getAppType());
			resp.setTermTxnTime(req.getEntryTime());
			resp.setResponseCode(ResponseCodes.WAIT_TIMEOUT);
			resp.setResponseTextMessage("Wait response timeout!");
			return resp;
		}

		public InternalCnpSvcTxnResponse processCnpRequest(
				InternalCnpSvcTxnRequest req) {

			// The copy runs first; afterwards the merchant name is cleared and fields whose names
			// differ between the two request types are mapped by hand.
			TxnRequest txnRequest = new TxnRequest();
			BeanUtils.copyProperties(req, txnRequest);
			txnRequest.setMerchantName(null);
			txnRequest.setPIN(req.getPassword());
			txnRequest.setTxnType(TxnTypeConvertor.getSysTxnTypeCode(req
					.getTxnType()));
			txnRequest.setMerchantCid(req.getMerchantMemberCode());
			txnRequest.setTermTxnTime(req.getEntryTime());
			txnRequest.setExternalTraceNo(req.getExternalRefNumber());
			txnRequest.setExternalCustomerId(req.getCustomerId());
			txnRequest.setServiceEntryMode("012");

			// The card holder id and name are carried in the attach map under these keys, not as
			// request fields.
			Map<String, Object> attachInfos = new HashMap<String, Object>();
			attachInfos.put("ch.id", req.getCardHolderId());
			attachInfos.put("ch.name", req.getCatdHolderName());
			txnRequest.setAttachInfos(attachInfos);

			txnToken = new TxnToken4ServiceChannel();
			txnToken.setServiceChannelType(req.getServiceChannelType());
			txnToken.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
			// Subscribing before sending means a reply arriving before the wait starts is already
			// in txnResponse, and the loop below then does not wait at all.
			internalTxnService.subscribeResponse(txnToken, this);
			internalTxnService.processRequest(txnRequest);

			// wait for the response to be emerged.
			synchronized (this) {
				try {
					// Waits until processResponse has set the response or the timeout has passed. An
					// interrupt ends the wait; it is logged and the thread's interrupt flag set again.
					long left = waitingRespTimeout * 1000L;
					final long deadline = System.currentTimeMillis() + left;
					// The reply is rechecked after every wake-up. With a 20 s timeout and an early
					// wake-up after 5 s, left becomes about 15000 ms and the wait resumes.
					while (txnResponse == null && left > 0) {
						this.wait(left);
						left = deadline - System.currentTimeMillis();
					}
				} catch (InterruptedException e) {
					logger.error("[SVC]Thread waiting interrupted! errmsg:"
							+ e.getMessage());
					Thread.currentThread().interrupt();
				}
			}

			// A null reply here means the wait timed out or was interrupted; withdrawing the
			// subscription stops a late reply from reaching this finished processor.
			if (txnResponse == null) {
				// 超时
				WsMtpSvcServiceImpl.this.internalTxnService
						.unsubscribeResponse(txnToken);
				return genTimeoutResp(req);
			} else
				return transResponse(txnResponse);
		}

		public void processResponse(TxnResponse resp) {
			// Follow responses are skipped, so the waiter keeps waiting for a non-follow reply or
			// its timeout.
			if (resp.isFollowResponse()) {
				logger.error("[SVC]Unexpected FollowResponse!");
				return;
			} else
				logger.debug("[SVC]processRepsonse: This is processing response!");
			txnResponse = resp;

			// notify to continue.
			synchronized (this) {
				// notify is enough because only the thread inside processCnpRequest waits on this
				// processor.
				this.notify();
			}
		}

		public void onTimeout() {
		}

	}

	public InternalCnpSvcTxnResponse processSvcCnp(InternalCnpSvcTxnRequest req) {
		logger.info("MerchantName=" + req.getMerchantName());

		// Validation errors come back as a PARAMS_ILLEGAL response carrying the validator's
		// message instead of an exception.
		try {
			metaDataBeanValidator.validateBean(req);
		} catch (RuntimeException e) {
			logger.error(e.getMessage(), e);

			InternalCnpSvcTxnResponse resp = new InternalCnpSvcTxnResponse();
			resp.setFollowResponse(false);
			resp.setResponseCode(ResponseCodes.PARAMS_ILLEGAL);
			resp.setResponseTextMessage(e.getMessage());
			return resp;
		}

		//
		// Check duplicate order
		//
		QueryTxnResponseDataCond cond = new QueryTxnResponseDataCond();
		cond.setServiceChannelType(req.getServiceChannelType());
		cond.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
		// A reused trace number is a duplicate unless the earlier transaction's flag is F, V, R or
		// r or it belongs to another merchant; null means the number is unused.
		TxnCtrl txnCtrl = internalService.queryTxnCtrl(cond);
		if (txnCtrl != null) {
			boolean isDuplicate = true;
			if (txnCtrl.getTxnFlag().equals("F")) {
				isDuplicate = false;
			} else if (txnCtrl.getTxnFlag().equals("V")) {
				isDuplicate = false;
			} else if (txnCtrl.getTxnFlag().equals("R")) {
				isDuplicate = false;
			} else if (txnCtrl.getTxnFlag().equals("r")) {
				isDuplicate = false;
			} else if (!txnCtrl.getMerchantId().equals(req.getMerchantId())) {
				// 非本商户重复渠道流水
				isDuplicate = false;
			}

			if (isDuplicate) {
				InternalCnpSvcTxnResponse resp = new InternalCnpSvcTxnResponse();
				resp.setFollowResponse(false);
				resp.setResponseCode(ResponseCodes.ORDER_DUPLICATE);
				resp.setResponseTextMessage("Order duplicate!");
				logger.error("Order duplicate, ServiceChannelType="
						+ req.getServiceChannelType()
						+ ",ServiceChannelTraceNo="
						+ req.getServiceChannelTraceNo());
				return resp;
			}
		}

		// 生成终端流水号
		String termTraceNo = terminalSequenceService.genTerminalTraceNo(req
				.getTerminalId());
		// This must be set before the PIN step because the DUKPT info below reads it back from the
		// request.
		req.setTermTraceNo(termTraceNo);

		// 利用服务channel的解密服务，将Pin Block解密出来
		final String mPIN = this.simpEdcSecurityService.decryptTxnInfo(req
				.getPassword());

		// 再利用MAS转加密服务将Pin Block加密
		TerminalDukptTxnInfo dti = new TerminalDukptTxnInfo();
		dti.setTerminalId(req.getTerminalId());
		dti.setTermTraceNo(req.getTermTraceNo());
		dti.setTermTxnTime(req.getEntryTime());
		byte[] pinblock = this.edcSecurityService.encryptPIN(dti, req.getPAN(),
				mPIN);
		final String pin = BCDASCII.fromBCDToASCIIString(pinblock, 0, 16, false);

		// The re-encrypted block replaces the password, which processCnpRequest then copies into
		// the system request's PIN.
		req.setPassword(pin);

		// A new processor for each call keeps each call's reply and token apart from concurrent
		// calls.
		return new InternalTxnSvcRespProcessor().processCnpRequest(req);

	}

	/**
	 * @param waitingRespTimeout
	 *            the waitingRespTimeout to set
	 */
	public void setWaitingRespTimeout(int waitingRespTimeout) {
		// Read each time a processor starts waiting, so a change applies to later calls.
		this.waitingRespTimeout = waitingRespTimeout;
	}

	/**
	 * @param metaDataBeanValidator
	 *            the metaDataBeanValidator to set
	 */
	@Autowired
	public void setMetaDataBeanValidator(
			@Qualifier("metaDataBeanValidator") MetaDataBeanValidator metaDataBeanValidator) {
		this.metaDataBeanValidator = metaDataBeanValidator;
	}

	/**
	 * @param internalTxnService
	 *            the internalTxnService to set
	 */
	@Autowired
	public void setInternalTxnService(
			@Qualifier("internal.intra.InternalTxnService") InternalTxnService internalTxnService) {
		this.internalTxnService = internalTxnService;
	}

	/**
	 * @param internalService
	 *            the internalService to set
	 */
	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setInternalService(InternalService internalService) {
		this.internalService = internalService;
	}

	/**
	 * @param edcSecurityService
	 *            the edcSecurityService to set
	 */
	@Mdpwired
	public void setEdcSecurityService(EdcSecurityService edcSecurityService) {
		this.edcSecurityService = edcSecurityService;
	}

	/**
	 * @param terminalSequenceService
	 *            the terminalSequenceService to set
	 */
	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setTerminalSequenceService(
			TerminalSequenceService terminalSequenceService) {
		this.terminalSequenceService = terminalSequenceService;
	}

	/**
	 * @param messageSource
	 *            the messageSource to set
	 */
	public void setMessageSource(MessageSource messageSource) {
		// This plain setter has no autowiring; transResponse uses the message source only when a
		// reply lacks text.
		this.messageSource = messageSource;
	}

	/**
	 * @param simpEdcSecurityService
	 *            the simpEdcSecurityService to set
	 */
	@Autowired
	public void setSimpEdcSecurityService(
			@Qualifier("internal.security.EdcSecurityService") EdcDecryptService simpEdcSecurityService) {
		this.simpEdcSecurityService = simpEdcSecurityService;
	}
}
