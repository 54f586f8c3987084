/*
 * Delivers follow responses to an internal client. It converts a TxnResponse into an
 * InternalCnpTxnResponse, signs it with the configured key, hands it to the callback chosen by
 * merchant id, and then reports delivery through InternalTxnService. The steps run in that order
 * on the calling thread. A failure in signing or notifying throws AppRTException before the
 * commit, so only a response the callback accepted is marked delivered. Non-follow responses and
 * timeouts do nothing.
 */
package mas.channel.internal.client;

import mas.channel.CommitFollowResponseResult;
import mas.channel.TxnResponse;
import mas.channel.TxnResponseProcessor;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import s3.pki.PkiService;

import steel.base.AppRTException;
import steel.encode.Base64Binrary;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.Mdpwired;

public class InternalTxnCallbackProcessor implements TxnResponseProcessor
{
	private static final Logger	logger					= Logger.getLogger(InternalTxnCallbackProcessor.class);

	private InternalTxnService	internalTxnService;

	private PkiService			pkiService;

	/**
	 * Key name passed to pkiService for signing; setKeyName can replace this default.
	 */
	private String				keyName					= "99";

	private ClientCallbackFactroy	clientCallbackFactroy	= null;

	private AppLogService			appLogService;

	private InternalCnpTxnResponse transResponse(TxnResponse txnResponse)
	{
		InternalCnpTxnResponse internalTxnResponse = new InternalCnpTxnResponse();
		// Copies the properties whose names and types match. The following lines fill the fields
		// whose source names differ (externalTraceNo, shortPAN, authExpiredTime, txnTime) and
		// replace the type with its internal code.
		BeanUtils.copyProperties(txnResponse, internalTxnResponse);
		internalTxnResponse.setTxnType(TxnTypeConvertor.getInternalTxnTypeCode(txnResponse.getTxnType()));
		internalTxnResponse.setExternalRefNumber(txnResponse.getExternalTraceNo());
		internalTxnResponse.setStorablePAN(txnResponse.getShortPAN());
		internalTxnResponse.setPreAuthRlsDate(txnResponse.getAuthExpiredTime());
		internalTxnResponse.setTransTime(txnResponse.getTxnTime());

		// Built once every other field is set and while signMsg is still null.
		String mad = ResponseUtils.genString2Sign(internalTxnResponse);
		logger.debug("Internal Callback info-------------------");
		logger.debug(mad);
		try {
			byte[] signedBytesData = pkiService.signDataBySha1(keyName, mad.getBytes("UTF-8"));
			String signedStringData = new String(Base64Binrary.encodeBase64Binrary(signedBytesData));
			internalTxnResponse.setSignMsg(signedStringData);
		} catch(Throwable e) {
			logger.error(e.getMessage(),e);
			// Any failure here, including an encoding error or a signing error, is logged and
			// rethrown unchecked, so processResponse never reaches the notify call.
			throw new AppRTException(e);
		}
		return internalTxnResponse;

	}

	public void processResponse(TxnResponse response)
	{
		if(!response.isFollowResponse())
		{
			return;
		}
		logger.info("TR3: hessian callback, idTxnCtrl=" + response.getIdTxnCtrl() + ", respCode=" + response.getResponseCode());

		WsMtpClientCallback wsMtpClientCallback = clientCallbackFactroy.getWsMtpClientCallback(response.getMerchantId());
		try {
			wsMtpClientCallback.notifyTxnResponse(transResponse(response));
		} catch(Exception ex)
		{
			throw new AppRTException(ex);
		}
		CommitFollowResponseResult res = new CommitFollowResponseResult();
		// Uses the source response's type, not the converted internal code that was sent to the
		// client.
		res.setTxnType(response.getTxnType());
		res.setRRN(response.getRRN());
		res.setIdForwardList(response.getIdForwardList());
		// Reached only after notifyTxnResponse returned without throwing.
		res.setDelivered(true);
		internalTxnService.commitFollowResponse(res);
	}

	public void onTimeout()
	{
	}

	public InternalTxnService getInternalTxnService()
	{
		return internalTxnService;
	}

	@Autowired
	public void setInternalTxnService(@Qualifier(value = "internal.intra.InternalTxnService") InternalTxnService internalTxnService)
	{
		this.internalTxnService = internalTxnService;
	}


	public PkiService getPkiService()
	{
		return pkiService;
	}

	@Mdpwired(queueName = "s3.mdp.RequestQueue")
	public void setPkiService(PkiService pkiService)
	{
		this.pkiService = pkiService;
	}

	public String getKeyName()
	{
		return keyName;
	}

	public void setKeyName(String keyName)
	{
		this.keyName = keyName;
	}


	@Autowired
	public void setClientCallbackFactroy(@Qualifier(value = "internal.ClientCallbackFactroy") ClientCallbackFactroy clientCallbackFactroy) {
		this.clientCallbackFactroy = clientCallbackFactroy;
	}


	@Autowired
	public void setAppLogService(AppLogService appLogService)
	{
		this.appLogService = appLogService;
	}

}
