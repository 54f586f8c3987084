/*
 * Serves card-not-present transaction requests from a service channel. It validates each request,
 * rejects a second request with the same channel type and trace number, fills in a terminal trace
 * number, and for one card organisation re-encrypts a supplied PIN into a PIN block under the
 * merchant's default terminal. A fresh inner processor then converts the request into a system
 * TxnRequest, subscribes itself for the response, submits the request, and blocks until
 * processResponse hands over the answer or the configured wait elapses. The PIN travels in the
 * convCur field: processCnpWithExtInfo replaces it with the PIN block, and processCnpRequest moves
 * it into the PIN field. The remaining methods are thin adapters for BIN and track parsing with
 * dictionary lookups, transaction lookup, reference data storage, review actions, accept-capacity
 * checks and encrypt/decrypt pass-throughs, with collaborators injected through setters.
 */
package mas.channel.internal.client;

import internal.util.card.CardInfoService;

import java.util.Map;
import java.util.TreeMap;

import mas.bin.BINInfo;
import mas.channel.TerminalSequenceService;
import mas.channel.TxnRequest;
import mas.channel.TxnResponse;
import mas.channel.TxnResponseProcessor;
import mas.channel.internal.InternalService;
import mas.channel.internal.QueryTxnResponseDataCond;
import mas.merchant.Merchant;
import mas.merchant.MerchantService;
import mas.merchant.QueryTerminalCond;
import mas.merchant.Terminal;
import mas.office.AuthOperInfo;
import mas.office.OperEnv;
import mas.security.edc.EdcSecurityService;
import mas.security.edc.TerminalDukptTxnInfo;
import mas.tender.edc.accept.AcceptCapacityService;
import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityRequest;
import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityResponse;
import mas.tender.edc.accept.impl.baseinfo.AcceptInfo;
import mas.transaction.RRNConvertor;
import mas.transaction.TxnCtrl;
import mas.transaction.TxnService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import rcs.review.ReviewService;

import rcsgc.service.ReferenceDataService;

import security.EdcDecryptService;

import steel.base.AppBizException;
import steel.encode.BCDASCII;
import steel.metadata.MetaDataBeanValidator;
import steel.share.applog.AppLogService;
import steel.share.dictview.DictViewService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.StringUtil;

public class WsMtpServiceImpl implements WsMtpService {
	private static final Logger logger = Logger.getLogger(WsMtpServiceImpl.class);
	private InternalTxnService internalTxnService;
	private InternalService internalService;
	private MetaDataBeanValidator metaDataBeanValidator;
	private DictViewService dictViewService;
	/**
	 * Used both to build the PIN block in processCnpWithExtInfo and for the
	 * encryptTxnInfo/decryptTxnInfo pass-throughs.
	 */
	private EdcSecurityService edcSecurityService;
	/**
	 * Decrypts the incoming convCur value into a clear PIN before edcSecurityService encrypts it
	 * again for the terminal.
	 */
	private EdcDecryptService simpEdcSecurityService;
	private TerminalSequenceService terminalSequenceService;
	private MerchantService merchantService;
	private ReferenceDataService referenceDataService;
	private CardInfoService cardInfoService;
	private AppLogService appLogService;
	/**
	 * Wait limit in seconds for a synchronous response; processCnpRequest multiplies it by 1000,
	 * so the default of 20 gives a 20000 ms wait.
	 */
	private int waitingRespTimeout = 20;
	private AcceptCapacityService acceptCapacityService;

	private TxnService txnCtrlService;
	private ReviewService reviewService;

	/**
	 * Bounds are inclusive, so with 13..19 a 13- or 19-character value passes and a 12-character
	 * value or null throws. processCnpWithExtInfo catches the exception and returns errmsg as the
	 * text of a PARAMS_ILLEGAL response.
	 */
	protected void checkStringLength(final String value, final int minLen, final int maxLen, final String errmsg)
			throws RuntimeException {
		if (value == null || value.length() < minLen || value.length() > maxLen) {
			throw new RuntimeException(errmsg);
		}
	}

	/**
	 * One instance is created per request, so its response field and monitor are never shared
	 * between requests. The caller's thread blocks inside processCnpRequest while another thread
	 * delivers the answer through processResponse.
	 */
	private class InternalTxnRespProcessor implements TxnResponseProcessor {
		private TxnResponse txnResponse;
		private TxnToken4ServiceChannel txnToken;

		public TxnResponse getTxnResponse() {
			return txnResponse;
		}

		public void setTxnResponse(final TxnResponse txnResponse) {
			this.txnResponse = txnResponse;
		}

		/**
		 * Copies the properties whose names match, then sets the fields whose names differ between
		 * the two types; the transaction type is mapped back from the system code to the internal
		 * code. A failed dictionary lookup of the response text is only logged, so the conversion
		 * still returns a response.
		 */
		private InternalCnpTxnResponse transResponse(final TxnResponse txnResponse) {
			final InternalCnpTxnResponse internalTxnResponse = new InternalCnpTxnResponse();
			BeanUtils.copyProperties(txnResponse, internalTxnResponse);
			internalTxnResponse.setTxnType(TxnTypeConvertor.getInternalTxnTypeCode(txnResponse.getTxnType()));
			internalTxnResponse.setExternalRefNumber(txnResponse.getExternalTraceNo());
			internalTxnResponse.setStorablePAN(txnResponse.getShortPAN());
			internalTxnResponse.setPreAuthRlsDate(txnResponse.getAuthExpiredTime());
			internalTxnResponse.setTransTime(txnResponse.getTxnTime());
			try {
				internalTxnResponse.setResponseTextMessage(dictViewService.getNameByCode(
						"mas.edc.iso8583_response_code", txnResponse.getResponseCode()));
			} catch (Exception ex) {
				logger.error(ex.getMessage(), ex);
			}
			return internalTxnResponse;
		}

		/** 超时返回 */
		private InternalCnpTxnResponse genTimeoutResp(final InternalCnpTxnRequest req) {
			// Built only from request data because no system response exists; it echoes the
			// channel type, trace number, merchant and app type so the caller can match it to its
			// request.
			final InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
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

		public InternalCnpTxnResponse processCnpRequest(final InternalCnpTxnRequest request,
				final InternalCnpTxnExtInfo extInfo) {
			final TxnRequest txnRequest = new TxnRequest();
			// Matching properties are copied first, and the explicit sets below then override the
			// fields whose names or codes differ; the transaction type goes from the internal code
			// to the system code.
			BeanUtils.copyProperties(request, txnRequest);
			txnRequest.setTxnType(TxnTypeConvertor.getSysTxnTypeCode(request.getTxnType()));
			txnRequest.setMerchantCid(request.getMerchantMemberCode());
			txnRequest.setTermTxnTime(request.getEntryTime());
			txnRequest.setExternalTraceNo(request.getExternalRefNumber());
			txnRequest.setExternalCustomerId(request.getCustomerId());
			// 强制服务点方式为012
			txnRequest.setServiceEntryMode("012");
			// For a void, the RRN is taken from the original RRN that copyProperties brought over
			// from the request.
			if (InternalTxnTypes.VOID_TXN.equals(request.getTxnType())) {
				txnRequest.setRRN(txnRequest.getOriginalRRN());
			}
			// The stored-value check runs only when an app type is present. Any exception from the
			// card lookup or the request rewrite returns PARAMS_ILLEGAL before anything is
			// subscribed or submitted.
			if (txnRequest.getAppType() != null) {
				try {
					final ParseBinInfoResult binInfo = WsMtpServiceImpl.this.parseBinInfo(txnRequest.getPAN());
					if (binInfo != null && WsMtpServiceImpl.this.cardInfoService.isStoredValueCard(txnRequest.getPAN(),
							binInfo.getCardOrg())) {
						WsMtpServiceImpl.this.cardInfoService.modifyTxnRequest4Svc(txnRequest);
					}
				} catch (final Exception ex) {
					WsMtpServiceImpl.logger.error(ex.getMessage(), ex);
					final InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
					resp.setFollowResponse(false);
					resp.setResponseCode(ResponseCodes.PARAMS_ILLEGAL);
					resp.setResponseTextMessage("Invalid app type! AppType=" + txnRequest.getAppType());
					return resp;
				}
			}
			// Collects the extra data sent with the request; TreeMap keeps the keys sorted. The ID
			// type defaults to "0" when the caller gives none.
			final Map<String, Object> attachInfos = new TreeMap<String, Object>();
			if (extInfo != null && extInfo.getAttachInfos() != null
					&& extInfo.getAttachInfos().containsKey(InternalTxnExtInfoConstant.ID_TYPE)) {
				attachInfos.put("ch.id_type", extInfo.getAttachInfos().get(InternalTxnExtInfoConstant.ID_TYPE));
			} else {
				attachInfos.put("ch.id_type", "0");
			}
			attachInfos.put("ch.id", request.getCardHolderId());
			attachInfos.put("ch.name", request.getCatdHolderName());
			if (extInfo != null) {
				if (extInfo.getExtTraceId() != null) {
					attachInfos.put("ext_trace_id", extInfo.getExtTraceId());
				}
				if (extInfo.getReferenceDataId() != null) {
					attachInfos.put("reference_data_id", extInfo.getReferenceDataId());
				}
				// IVR
				if (extInfo.getAttachInfos() != null
						&& InternalTxnExtInfoConstant.IVR_SPECIAL_TXN_FLAG.equals(extInfo.getAttachInfos().get("spFlag"))) {
					// Only for the IVR special flag: the service condition code is forced, and the
					// cellphone and order secret entries are moved under tunnel-data keys. They
					// are removed from extInfo's map, which mutates the caller's object, because
					// the putAll below would otherwise copy them a second time under their
					// original keys.
					txnRequest.setServiceConditionCode("20");
					attachInfos.put(InternalTxnExtInfoConstant.TUNNALDATA_KEY_TELEPHONE,
							extInfo.getAttachInfos().get(InternalTxnExtInfoConstant.IVR_CELLPHONE)); // ivr telphone no
					extInfo.getAttachInfos().remove(InternalTxnExtInfoConstant.IVR_CELLPHONE);

					if (StringUtil.isNotBlank(extInfo.getAttachInfos().get(InternalTxnExtInfoConstant.IVR_ORDER_SECRET_NO))) {
						attachInfos.put(InternalTxnExtInfoConstant.TUNNALDATA_KEY_ORDER_SECRET_NO,
								extInfo.getAttachInfos().get(InternalTxnExtInfoConstant.IVR_ORDER_SECRET_NO));
						extInfo.getAttachInfos().remove(InternalTxnExtInfoConstant.IVR_ORDER_SECRET_NO);
					}
				}
				if (extInfo.getAttachInfos() != null) {
					// Runs after the explicit puts, so any caller entry with the same key replaces
					// the value set above.
					attachInfos.putAll(extInfo.getAttachInfos());
				}
			}
			txnRequest.setAttachInfos(attachInfos);
			// convCur holds the PIN block produced in processCnpWithExtInfo; it is moved into the
			// PIN field and cleared.
			if (!StringUtils.isBlank(request.getConvCur())) {
				txnRequest.setPIN(request.getConvCur());
				txnRequest.setConvCur(null);
			}
			// subscribe
			txnToken = new TxnToken4ServiceChannel();
			txnToken.setServiceChannelType(request.getServiceChannelType());
			txnToken.setServiceChannelTraceNo(request.getServiceChannelTraceNo());
			// The subscription must be in place before processRequest, so a response that arrives
			// quickly still finds this object; the token is keyed by the channel type and trace
			// number.
			WsMtpServiceImpl.this.internalTxnService.subscribeResponse(txnToken, this);
			// process txn request
			WsMtpServiceImpl.this.internalTxnService.processRequest(txnRequest);
			// wait response
			synchronized (this) {
				// The loop recomputes the remaining time from a fixed deadline, so early or
				// spurious wakeups do not restart the full wait. For example, with a 20 s limit
				// and a wakeup after 5000 ms with no response, it waits about 15000 ms more. A
				// limit of zero or less skips the wait entirely. If the thread is interrupted, the
				// interrupt flag is restored and control falls through to the null check below.
				try {
					long left = WsMtpServiceImpl.this.waitingRespTimeout * 1000L;
					final long deadline = System.currentTimeMillis() + left;
					while (txnResponse == null && left > 0) {
						this.wait(left);
						left = deadline - System.currentTimeMillis();
					}
				} catch (InterruptedException e) {
					WsMtpServiceImpl.logger.error("Thread waiting interrupted! errmsg:" + e.getMessage());
					Thread.currentThread().interrupt();
				}
			}
			// Only the timeout path unsubscribes here; the caller receives WAIT_TIMEOUT built from
			// its own request fields.
			if (txnResponse == null) {
				WsMtpServiceImpl.logger.warn("receiveResponse, txnResponse=null");
				// Waiting Timeout
				WsMtpServiceImpl.this.internalTxnService.unsubscribeResponse(txnToken);
				return genTimeoutResp(request);
			}

			return transResponse(txnResponse);
		}

		/**
		 * A follow response is logged and ignored, so the waiting thread keeps waiting for a
		 * non-follow response or for its deadline. Otherwise the response is stored and the single
		 * waiter is woken through this object's monitor.
		 */
		public void processResponse(final TxnResponse resp) {
			if (resp.isFollowResponse()) {
				WsMtpServiceImpl.logger.error("Unexpected FollowResponse!");
				return;
			}
			WsMtpServiceImpl.logger.debug("processRepsonse: This is processing response!");
			txnResponse = resp;
			synchronized (this) {
				this.notify();
			}
		}

		/**
		 * Left empty because processCnpRequest handles the timeout itself through its wait
		 * deadline.
		 */
		public void onTimeout() {
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public ParseBinInfoResult parseBinInfo(final String PAN) {
		// Never returns null: on AppBizException it returns a result that may be empty or partly
		// filled. processCnpWithExtInfo relies on this when it reads getCardOrg without a null
		// check. The issuer name comes from a dictionary lookup of the issuer id, and the PAN is
		// taken from the BIN info.
		final ParseBinInfoResult binInfoResult = new ParseBinInfoResult();
		try {
			final BINInfo bInfo = internalService.parseCardInfo(PAN);
			BeanUtils.copyProperties(bInfo.getCardInfo(), binInfoResult);
			final String issuerCNName = dictViewService.getNameByCode("mas.auth.inst_id", binInfoResult.getIssuerId());
			binInfoResult.setIssuerName(issuerCNName);
			binInfoResult.setPAN(bInfo.getPAN());
		} catch (AppBizException e) {
			logger.error(e.getMessage(), e);
		}
		return binInfoResult;
	}

	/**
	 * The external transaction type is first mapped through a dictionary. The issuer name is
	 * looked up with the original issuer id before issuerId is replaced by the gateway code, so
	 * this order must be kept. Unlike the one-argument overload, this one returns null on
	 * AppBizException.
	 */
	public ParseBinInfoResult parseBinInfo(final String PAN, final String txnType) {
		final ParseBinInfoResult binInfoResult = new ParseBinInfoResult();
		try {
			final String internalTxnType = dictViewService.getNameByCode("mas.ext.txn_type_from_ext", txnType);
			final BINInfo bInfo = internalService.parseCardInfo(PAN, internalTxnType);
			BeanUtils.copyProperties(bInfo.getCardInfo(), binInfoResult);
			binInfoResult.setAcceptable(bInfo.isAcceptable());
			final String cnpGatewayIssuerId = dictViewService.getNameByCode("mas.internal.issuer_code",
					binInfoResult.getIssuerId());
			final String issuerCNName = dictViewService.getNameByCode("mas.auth.inst_id", binInfoResult.getIssuerId());
			binInfoResult.setIssuerName(issuerCNName);
			binInfoResult.setIssuerId(cnpGatewayIssuerId);
			binInfoResult.setPAN(bInfo.getPAN());
			return binInfoResult;
		} catch (AppBizException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Same flow as the two-argument parseBinInfo but works from track data and keeps the issuer id
	 * unmapped; returns null on AppBizException.
	 */
	public ParseBinInfoResult parseCardInfo(final String track2, final String track3, final String txnType) {
		final ParseBinInfoResult binInfoResult = new ParseBinInfoResult();
		try {
			final String internalTxnType = dictViewService.getNameByCode("mas.ext.txn_type_from_ext", txnType);
			final BINInfo bInfo = internalService.parseCardInfo(track2, track3, internalTxnType);
			BeanUtils.copyProperties(bInfo.getCardInfo(), binInfoResult);
			binInfoResult.setAcceptable(bInfo.isAcceptable());
			final String issuerCNName = dictViewService.getNameByCode("mas.auth.inst_id", binInfoResult.getIssuerId());
			binInfoResult.setIssuerName(issuerCNName);
			binInfoResult.setPAN(bInfo.getPAN());
			return binInfoResult;
		} catch (AppBizException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public InternalCnpTxnResponse processCnp(final InternalCnpTxnRequest req) {
		// Behaves as processCnpWithExtInfo with no extension info, so no attach-info entries
		// beyond the card-holder fields and the default ID type are sent.
		return processCnpWithExtInfo(req, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public InternalCnpTxnResponse processCnpWithExtInfo(final InternalCnpTxnRequest req,
			final InternalCnpTxnExtInfo extInfo) {
		// The summary string is built only when info logging is enabled.
		if (logger.isInfoEnabled()) {
			final StringBuilder msg = new StringBuilder();
			msg.append("AppType=").append(req.getAppType()).append(", TxnType=").append(req.getTxnType());
			msg.append(", Amt=").append(req.getAmt()).append(", ProductId=").append(req.getProductId());
			msg.append(", ServiceChannelType=").append(req.getServiceChannelType());
			msg.append(", ServiceChannelTraceNo=").append(req.getServiceChannelTraceNo());
			msg.append(", MerchantMemberCode=").append(req.getMerchantMemberCode());
			msg.append(", CustomerId=").append(req.getCustomerId()).append(", TerminalId=").append(req.getTerminalId());
			if (extInfo != null) {
				msg.append(", ExtInfo.ReferenceDataId=").append(extInfo.getReferenceDataId());
				msg.append(", ExtInfo.ExtTraceId=").append(extInfo.getExtTraceId());
			}
			logger.info(msg);
		}

		// request parameters validation
		try {
			// Bean validation applies to every request; the PAN length check applies only to
			// purchase, installment and pre-authorisation. Any RuntimeException here, including
			// one from a null transaction type, ends the call with PARAMS_ILLEGAL before any
			// lookup or submission.
			metaDataBeanValidator.validateBean(req);
			if (req.getTxnType().equals(InternalTxnTypes.PURCHASE) || req.getTxnType().equals(InternalTxnTypes.INSTALLMENT)
					|| req.getTxnType().equals(InternalTxnTypes.PRE_AUTH)) {
				checkStringLength(req.getPAN(), 13, 19, "Feild[PAN] is null or length illegal!");
			}
		} catch (final RuntimeException e) {
			logger.error(e.getMessage(), e);
			final InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
			resp.setFollowResponse(false);
			resp.setResponseCode(ResponseCodes.PARAMS_ILLEGAL);
			resp.setResponseTextMessage(e.getMessage());
			return resp;
		}

		// check order already exists
		final QueryTxnResponseDataCond cond = new QueryTxnResponseDataCond();
		// Any existing control record with the same channel type and trace number, whatever its
		// state, makes this request a duplicate, and nothing is submitted.
		cond.setServiceChannelType(req.getServiceChannelType());
		cond.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
		final TxnCtrl txnCtrl = internalService.queryTxnCtrl(cond);
		if (txnCtrl != null) {
			final InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
			resp.setFollowResponse(false);
			resp.setResponseCode(ResponseCodes.ORDER_DUPLICATE);
			resp.setResponseTextMessage("Order duplicate!");
			return resp;
		}

		// Gen term trace no
		if (StringUtils.isBlank(req.getTermTraceNo()) && !req.getTxnType().equals(InternalTxnTypes.REV_TXN)) {
			// A trace number is generated only when the caller sent none and the request is not a
			// reversal. It must be set before the PIN step, because the trace number goes into the
			// DUKPT transaction info. It is generated for the request's own terminal id, which the
			// PIN step below may then replace.
			final String termTraceNo = terminalSequenceService.genTerminalTraceNo(req.getTerminalId());
			req.setTermTraceNo(termTraceNo);
		}

		// 联机 PIN加密
		if (!StringUtils.isBlank(req.getPAN())) {
			// Re-encryption happens only for a private card that carries a non-blank convCur. The
			// merchant is found by member code and its default "NP" terminal replaces the
			// request's terminal id, so the PIN block is bound to that terminal.
			final ParseBinInfoResult binInfo = parseBinInfo(req.getPAN());
			if (CardOrgs.PRIVATE_CARD.equals(binInfo.getCardOrg()) && !StringUtils.isBlank(req.getConvCur())) {
				Merchant merchant = merchantService.getMerchantByCid(req.getMerchantMemberCode());
				if (merchant == null) {
					InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
					resp.setFollowResponse(false);
					resp.setResponseCode(ResponseCodes.MERCHANT_NOT_FOUND);
					resp.setResponseTextMessage("Merchant not found!");
					logger.error("Merchant not found! MerchantCode=" + req.getMerchantMemberCode());
					return resp;
				}
				// Terminal
				final QueryTerminalCond terminalCond = new QueryTerminalCond();
				terminalCond.setMerchantId(merchant.getMerchantId());
				terminalCond.setTerminalType("NP");
				Terminal terminal = merchantService.getDefaultTerminal(merchant.getMerchantId(), "NP");
				// Without a default terminal the request ends with response code "S0" and nothing
				// is submitted.
				if (terminal == null) {
					logger.error("Terminal is null, MemberCode=" + req.getMerchantMemberCode() + ",merchantId="
							+ merchant.getMerchantId());
					final InternalCnpTxnResponse resp = new InternalCnpTxnResponse();
					resp.setFollowResponse(false);
					resp.setResponseCode("S0");
					resp.setResponseTextMessage("Terminal is null, merchantId=" + merchant.getMerchantId()
							+ ", terminalType=" + "NP" + ", memberCode=" + req.getMerchantMemberCode());
					return resp;
				}
				req.setTerminalId(terminal.getTerminalId());
				// The clear PIN is recovered from convCur and encrypted with the PAN under DUKPT
				// info built from the terminal id, trace number and entry time. The resulting
				// block, converted to an ASCII string, replaces convCur for processCnpRequest.
				final String mPIN = simpEdcSecurityService.decryptTxnInfo(req.getConvCur());
				final TerminalDukptTxnInfo dti = new TerminalDukptTxnInfo();
				dti.setTerminalId(req.getTerminalId());
				dti.setTermTraceNo(req.getTermTraceNo());
				dti.setTermTxnTime(req.getEntryTime());
				final byte[] pinblock = edcSecurityService.encryptPIN(dti, req.getPAN(), mPIN);
				final String pin = BCDASCII.fromBCDToASCIIString(pinblock, 0, 16, false);
				req.setConvCur(pin);
			}
		}

		// process transaction
		return new InternalTxnRespProcessor().processCnpRequest(req, extInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	public InternalCnpTxnResponse queryCnpTxnResponse(final QueryTxnResponseCond request) {
		// Copies the matching query fields. When no control record exists, TXN_NOT_EXISTS is
		// returned with the channel identifiers echoed. Otherwise the record's fields are copied,
		// the RRN is derived from the internal transaction id, and the renamed fields are set
		// explicitly.
		final QueryTxnResponseDataCond cond = new QueryTxnResponseDataCond();
		BeanUtils.copyProperties(request, cond);
		final TxnCtrl txnCtrl = internalService.queryTxnCtrl(cond);
		final InternalCnpTxnResponse response = new InternalCnpTxnResponse();
		if (txnCtrl == null) {
			response.setFollowResponse(false);
			response.setServiceChannelType(cond.getServiceChannelType());
			response.setServiceChannelTraceNo(cond.getServiceChannelTraceNo());
			response.setResponseCode(ResponseCodes.TXN_NOT_EXISTS);
			response.setResponseTextMessage("Transaction not exists in system!");
		} else {
			BeanUtils.copyProperties(txnCtrl, response);
			response.setFollowResponse(false);
			response.setRRN(RRNConvertor.convertToRRN(txnCtrl.getIdTxn()));
			response.setStorablePAN(txnCtrl.getShortPAN());
			response.setTransTime(txnCtrl.getTxnTime());
			response.setReconDate(txnCtrl.getReconDate());
			response.setPreAuthRlsDate(txnCtrl.getAuthExpiredTime());
			response.setExternalRefNumber(txnCtrl.getExternalTraceNo());
		}
		return response;
	}

	/**
	 * {@inheritDoc}
	 */
	public Long saveReferenceData(final ReferenceData referenceData) {
		// Returns the id of the saved record on success. A null input, or a save that fails with
		// AppBizException, returns null; a failure is also written to the application log with the
		// channel id, external trace id and error message.
		if (referenceData == null) {
			logger.error("ReferenceData cannot be null.");
			return null;
		}
		final rcsgc.dto.ReferenceData rcsRefData = new rcsgc.dto.ReferenceData();
		rcsRefData.setChannelId(referenceData.getChannelId());
		rcsRefData.setExtTraceId(referenceData.getExtTraceId());
		rcsRefData.getReferenceDataMap().putAll(referenceData.getReferenceDataMap());
		try {
			final Long refDataId = this.referenceDataService.saveData(rcsRefData);
			if (WsMtpServiceImpl.logger.isInfoEnabled()) {
				WsMtpServiceImpl.logger.info(String.format(
						"Save reference data successful! ChannedId=%s, ExtTraceId=%s, RefDataId=%d",
						referenceData.getChannelId(), referenceData.getExtTraceId(), refDataId));
			}
			return refDataId;
		} catch (AppBizException ex) {
			WsMtpServiceImpl.logger.error(String.format("Save reference data failed! ChannedId=%s, ExtTraceId=%s",
					referenceData.getChannelId(), referenceData.getExtTraceId()), ex);
			this.appLogService.error("INTERNAL.REF_DATA", "INTERNAL.010",
					new Object[] { referenceData.getChannelId(), referenceData.getExtTraceId(), ex.getMessage() });
			return null;
		}
	}

	@Override
	public void setRiskLevle(Long idTxnCtrl, int level) throws Exception {
		txnCtrlService.resetRiskLevel(idTxnCtrl, level);
	}

	@Override
	public void pass(Long idTxn, String comment) throws Exception {
		reviewService.pass(idTxn, comment);
	}

	@Override
	public Boolean reject(Long idTxn, String rejectReason, Map<String, String> userMap) throws Exception {
		// The operator id, authorising operator id and password are read from the map keys operId,
		// authOperId and authPwd. A missing key gives a null value. The result is true only when a
		// response comes back with the SUCCESS code.
		OperEnv operEnv = new OperEnv();
		operEnv.setOperId(userMap.get("operId"));

		AuthOperInfo authOperInfo = new AuthOperInfo();
		authOperInfo.setOperId(userMap.get("authOperId"));
		authOperInfo.setPassword(userMap.get("authPwd"));
		TxnResponse txnResponse = reviewService.reject(idTxn, rejectReason, operEnv, authOperInfo);
		if (null != txnResponse && txnResponse.getResponseCode().equals(ResponseCodes.SUCCESS)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 受理识别接口
	 */
	@Override
	public InternalAcceptCapacityResponse acceptCapacity(InternalAcceptCapacityRequest request) {
		// A null request returns null. When both member code and merchant id are blank, code "01"
		// is returned without calling the service. The accept list is filled only when the service
		// answers "00", with each issuer id mapped to the gateway code through the dictionary. A
		// null service response or any exception gives code "96".
		if (request != null && logger.isInfoEnabled()) {
			StringBuilder msg = new StringBuilder();
			msg.append("memberCode : ").append(request.getMemberCode());
			msg.append(", merchantId : ").append(request.getMerchantId());
			logger.info("accept issuer begin: " + msg);
		}
		if (request == null) {
			return null;
		}
		InternalAcceptCapacityResponse response = new InternalAcceptCapacityResponse();
		if (StringUtil.isBlank(request.getMemberCode()) && StringUtil.isBlank(request.getMerchantId())) {
			response.setRespCode("01");
			response.setRespMsg("memberCode and merchantId are null!");
			logger.info("商户号和CID不能同时为NULL！");
			return response;
		}
		AcceptCapacityRequest acrRequest = new AcceptCapacityRequest();
		BeanUtils.copyProperties(request, acrRequest);
		try {
			AcceptCapacityResponse acrResp = acceptCapacityService.acceptCapacityCheck(acrRequest);
			System.out.println("resp : " + ReflectionToStringBuilder.toString(acrResp));
			if (acrResp != null) {
				response.setMemberCode(acrResp.getMemberCode());
				response.setMerchantId(acrResp.getMerchantId());
				response.setMerchantName(acrResp.getMerchantName());
				response.setRespCode(acrResp.getRespCode());
				response.setRespMsg(acrResp.getRespMsg());
				if (acrResp != null && acrResp.getRespCode().equals("00")) {
					for (AcceptInfo info : acrResp.getAcceptList()) {
						InternalAcceptInfo accInfo = new InternalAcceptInfo();
						BeanUtils.copyProperties(info, accInfo);
						String cnpGatewayIssuerId = dictViewService.getNameByCode("mas.internal.issuer_code",
								info.getAcceptIssuerId());
						accInfo.setAcceptIssuerId(cnpGatewayIssuerId);
						response.getAcceptList().add(accInfo);
					}
				}
			} else {
				response.setRespCode("96");
				response.setRespMsg("系统异常");
			}
		} catch (Exception e) {
			logger.error("get accept failure : " + e);
			response.setRespCode("96");
			response.setRespMsg("系统异常");
		}
		if (logger.isInfoEnabled()) {
			logger.info("accept issuer end : " + ReflectionToStringBuilder.toString(response));
		}
		return response;
	}

	@Override
	public void review(Long idTxn, String comment) throws Exception {
		reviewService.review(idTxn, comment);
	}

	@Override
	public void suspend(Long idTxn, String comment) throws Exception {
		reviewService.suspend(idTxn, comment);
	}

	@Override
	public String encryptTxnInfo(String pan) {
		// A null input returns null without calling the security service.
		if (null != pan) {
			return edcSecurityService.encryptTxnInfo(pan);
		}
		return null;
	}

	@Override
	public String decryptTxnInfo(String pan) {
		// A null input returns null without calling the security service.
		if (null != pan) {
			return edcSecurityService.decryptTxnInfo(pan);
		}
		return null;
	}

	/**
	 * The value is in seconds; processCnpRequest converts it to milliseconds.
	 */
	public void setWaitingRespTimeout(final int waitingRespTimeout) {
		this.waitingRespTimeout = waitingRespTimeout;
	}

	@Autowired
	public void setInternalTxnService(
			@Qualifier("internal.intra.InternalTxnService") final InternalTxnService internalTxnService) {
		this.internalTxnService = internalTxnService;
	}

	@Autowired
	public void setMetaDataBeanValidator(
			@Qualifier("metaDataBeanValidator") final MetaDataBeanValidator metaDataBeanValidator) {
		this.metaDataBeanValidator = metaDataBeanValidator;
	}

	@Autowired
	public void setSimpEdcSecurityService(
			@Qualifier("internal.security.EdcSecurityService") EdcDecryptService simpEdcSecurityService) {
		this.simpEdcSecurityService = simpEdcSecurityService;
	}

	@Autowired
	public void setAppLogService(@Qualifier("appLogService") final AppLogService appLogService) {
		this.appLogService = appLogService;
	}

	@Autowired
	public void setCardInfoService(@Qualifier("internal.util.CardInfoService") CardInfoService cardInfoService) {
		this.cardInfoService = cardInfoService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setInternalService(InternalService internalService) {
		this.internalService = internalService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setDictViewService(DictViewService dictViewService) {
		this.dictViewService = dictViewService;
	}

	@Mdpwired
	public void setEdcSecurityService(EdcSecurityService edcSecurityService) {
		this.edcSecurityService = edcSecurityService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setTerminalSequenceService(TerminalSequenceService terminalSequenceService) {
		this.terminalSequenceService = terminalSequenceService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setMerchantService(MerchantService merchantService) {
		this.merchantService = merchantService;
	}

	@Mdpwired(queueName = "rcsgc.mdp.RequestQueue")
	public void setReferenceDataService(ReferenceDataService referenceDataService) {
		this.referenceDataService = referenceDataService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setTxnCtrlService(TxnService txnCtrlService) {
		this.txnCtrlService = txnCtrlService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setReviewService(ReviewService reviewService) {
		this.reviewService = reviewService;
	}

	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setAcceptCapacityService(AcceptCapacityService acceptCapacityService) {
		this.acceptCapacityService = acceptCapacityService;
	}

}
