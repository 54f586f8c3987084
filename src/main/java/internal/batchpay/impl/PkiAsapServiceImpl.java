/*
 * Turns internal batch-payment and batch-query requests into PKI request objects and reads PKI
 * responses back into plain text. generatePayment and generateQuery build the inner header and
 * body. sealRequest signs and encrypts the request text. zipPaymentRequest or zipQueryRequest then
 * wraps the four sealed parts in an outer envelope, and unzipAndDecryptResponse reverses those
 * steps on the reply. All of these methods share the charset field for every conversion between
 * bytes and strings, so both directions use the same encoding.
 */
package internal.batchpay.impl;

import com.bill99.asap.service.ICryptoService;
import com.bill99.asap.service.impl.CryptoServiceFactory;
import com.bill99.schema.asap.commons.Mpf;
import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.asap.data.UnsealedData;
import com.bill99.schema.commons.Version;
import com.bill99.schema.fo.api.ApiPkiRequestType;
import com.bill99.schema.fo.api.ApiPkiResponseType;
import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;
import com.bill99.schema.fo.api.MassoutApiQueryRequest;
import com.bill99.schema.fo.api.MassoutApiQueryRequestType;
import com.bill99.schema.fo.api.MassoutApiRequest;
import com.bill99.schema.fo.api.MassoutApiRequestType;
import com.bill99.schema.fo.commons.Pay2bankType;
import com.bill99.schema.fo.commons.RequestHeader;
import com.bill99.schema.fo.commons.SealDataType;
import com.bill99.seashell.common.util.DateUtil;

import internal.batchpay.PmdBankBatchPaymentRequest;
import internal.batchpay.PmdBankBatchQueryRequest;
import internal.batchpay.PmdBankPaymentDetail;
import internal.batchpay.PmdSealMerchantInfo;
import internal.batchpay.common.PkiAsapUtils;
import internal.batchpay.inf.PkiAsapService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import steel.base.AppBizException;

public class PkiAsapServiceImpl   implements PkiAsapService{
	private static final Logger logger=Logger.getLogger(PkiAsapServiceImpl.class);
    /**
     * Used for every bytes-to-string and string-to-bytes step in sealing, zipping and unzipping;
     * setCharset replaces it for all later calls.
     */
    private String charset="utf-8";
    /**
     * Writes at least one integer digit and two to four fraction digits, with no grouping: 12.5
     * gives "12.50", and 0.123456 is rounded to "0.1235".
     */
    private NumberFormat currencyFormat = new DecimalFormat("##0.00##");
    
    /**
     * NumberFormat.format(Object) throws IllegalArgumentException for a null amount, so every
     * amount passed here must be set.
     */
    private String convertAmtToString(BigDecimal amount) {
    	return currencyFormat.format(amount);
    }
    
	@SuppressWarnings("rawtypes")
	private List<Pay2bankType> generatePay2bankTypeList(List<PmdBankPaymentDetail> bptList) {
		List<Pay2bankType> pay2bankTypeList=new ArrayList<Pay2bankType>();
		// Builds one Pay2bankType per detail, in list order; an empty list gives an empty result.
		for(Iterator it=bptList.iterator();it.hasNext();) {
			PmdBankPaymentDetail detail=(PmdBankPaymentDetail)it.next();
			Pay2bankType pay=new Pay2bankType();
			// The element is added before its fields are set, which is safe because the list holds
			// the same reference that the following setters fill.
			pay2bankTypeList.add(pay);
			pay.setAmount(convertAmtToString(detail.getAmount()));
			pay.setBranchBankName(detail.getBranchBankName());
			pay.setCity(detail.getCity());
			pay.setMerchantOrderId(detail.getMerchantOrderId());
			pay.setNote(detail.getNote());
			pay.setPayDesc(detail.getPayDesc());
			pay.setPayeeBankAcctNo(detail.getPayeeBankAcctNo());
			pay.setPayeeBankName(detail.getPayeeBankName());
			pay.setPayeeEmail(detail.getPayeeEmail());
			pay.setPayeeMobile(detail.getPayeeMobile());
			pay.setPayeeName(detail.getPayeeName());
			pay.setPayeeType(detail.getPayeeType());
			pay.setProvince(detail.getProvince());
		}
		return pay2bankTypeList;
	}
	
	public MassoutApiRequest generatePayment(PmdBankBatchPaymentRequest payReq) {
		MassoutApiRequest request=new MassoutApiRequest();
		RequestHeader head=new RequestHeader();
		request.setRequestHeader(head);
		// Stamped with the local time at build time, as a 14-digit yyyyMMddHHmmss string.
		head.setTime(DateUtil.formatDateTime("yyyyMMddHHmmss", new Date()));
		Version version=new Version();
		head.setVersion(version);
		// This service and version pair is the same one zipRequest uses for "pay", so the inner
		// request and the outer envelope agree.
		version.setService("fo.apipki.pay");
		version.setVersion("1.0.1");
		MassoutApiRequestType body=new MassoutApiRequestType();
		request.setRequestBody(body);
		body.setBizNo(payReq.getBatchNo());
		body.setFeeType(payReq.getFeeType());
		body.setMerorderidCheck(payReq.getMerchantOrderIdCheck());
		// The totals are copied from the caller as given and are not recomputed from the details,
		// so they must already match the detail list; a null count throws NullPointerException
		// here.
		body.setTotalCount(payReq.getTotalCount().toString());
		body.setCurrType(payReq.getCurrencyType());
		body.setTotalAmount(convertAmtToString(payReq.getTotalAmount()));
		
		List<Pay2bankType> pay2bankTypeList=generatePay2bankTypeList(payReq.getBankPaymentTypeList());
		body.setPay2bankLists(pay2bankTypeList);
		return request;
	}
	
	public MassoutApiQueryRequest generateQuery(PmdBankBatchQueryRequest qryReq) throws AppBizException {
		MassoutApiQueryRequest request=new MassoutApiQueryRequest();
		RequestHeader head=new RequestHeader();
		Version version=new Version();
		head.setTime(DateUtil.formatDateTime("yyyyMMddHHmmss", new Date()));
		// The inner query header is labelled version 1.0, while the envelope that zipRequest
		// builds for "query" carries its own 1.0.1 header.
		version.setService("fo.apipki.query");
		version.setVersion("1.0");
		head.setVersion(version);
		request.setRequestHeader(head);
		MassoutApiQueryRequestType body=new MassoutApiQueryRequestType();
		body.setBizNo(qryReq.getBatchNo());
		request.setRequestBody(body);
		return request;
	}
	
	/**
	 * The member code and feature code in Mpf tell the crypto service which keys to use. The text
	 * is encoded with charset, and any failure, including an unknown charset or a crypto error, is
	 * logged and rethrown as R.INTERNAL.0000.
	 */
	public SealedData sealRequest(PmdSealMerchantInfo merchant,String originalData) throws AppBizException {
		SealedData sealedData=null;
		// 组装加解密对象
		Mpf mpf = new Mpf();
		mpf.setMemberCode(merchant.getMemberCode());
		mpf.setFeatureCode(merchant.getFeatureCode());
		try {
			ICryptoService service = CryptoServiceFactory.createCryptoService();
			sealedData = service.seal(mpf, originalData.getBytes(charset));
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new AppBizException("R.INTERNAL.0000",ex.getMessage());
		}
		return sealedData;
	}
	
	public MassoutApiPkiRequest zipPaymentRequest(PmdSealMerchantInfo merchant,SealedData sealedData) throws AppBizException {
		return zipRequest("pay",merchant,sealedData);
	}
	
	public MassoutApiPkiRequest zipQueryRequest(PmdSealMerchantInfo merchant,SealedData sealedData) throws AppBizException {
		return zipRequest("query",merchant,sealedData);
	}
	
	/**
	 * Any requestType other than "pay" or "query" is rejected before the body is built. Each of
	 * the four sealed byte arrays goes through PkiAsapUtils.base64Gzip and is then stored as a
	 * string decoded with charset.
	 */
	private MassoutApiPkiRequest zipRequest(String requestType,PmdSealMerchantInfo merchant,SealedData sealedData) throws AppBizException {
		MassoutApiPkiRequest apiPkiRequest = new MassoutApiPkiRequest();
		
		RequestHeader head = new RequestHeader();
		Version version = new Version();
		head.setTime(DateUtil.formatDateTime("yyyyMMddHHmmss", new Date()));
		if(requestType.equals("pay")) {
			version.setService("fo.apipki.pay");
			version.setVersion("1.0.1");
		}else if(requestType.equals("query")) {
			version.setService("fo.apipki.query");
			version.setVersion("1.0.1");
		}else {
			throw new AppBizException("R.INTERNAL.0000","not found requestType, type="+requestType);
		}
		head.setVersion(version);
		apiPkiRequest.setRequestHeader(head);
		
		ApiPkiRequestType apiPkiBody = new ApiPkiRequestType();
		apiPkiBody.setMemberCode(merchant.getMemberCode());
		SealDataType sealdata = new SealDataType();
		
		byte[] byteOri = sealedData.getOriginalData();
		byte[] byteEnc = sealedData.getEncryptedData();
		byte[] byteEnv = sealedData.getDigitalEnvelope();
		byte[] byteSig = sealedData.getSignedData();
		try {
			byteOri = PkiAsapUtils.base64Gzip(byteOri);
			byteEnc = PkiAsapUtils.base64Gzip(byteEnc);
			byteEnv = PkiAsapUtils.base64Gzip(byteEnv);
			byteSig = PkiAsapUtils.base64Gzip(byteSig);
			sealdata.setOriginalData(new String(byteOri,charset));
			sealdata.setEncryptedData(new String(byteEnc,charset));
			sealdata.setDigitalEnvelope(new String(byteEnv,charset));
			sealdata.setSignedData(new String(byteSig,charset));
			// The body is attached only after all four parts convert; if any of them fails, the
			// request is not returned and the error is wrapped instead.
			apiPkiBody.setData(sealdata);

			apiPkiRequest.setRequestBody(apiPkiBody);
		}catch(Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new AppBizException("R.INTERNAL.0000",ex.getMessage());
		}
		return apiPkiRequest;
	}
	
	/**
	 * Mirrors zipRequest in reverse: each string is turned into bytes with charset, passed through
	 * base64Ungzip, and reassembled into SealedData, which is unsealed with the same Mpf built in
	 * sealRequest.
	 */
	public String unzipAndDecryptResponse(PmdSealMerchantInfo merchant,MassoutApiPkiResponse response) throws AppBizException {
		// These two calls sit outside the try, so a response with a missing body or data fails
		// with an unwrapped NullPointerException.
		ApiPkiResponseType responseBody = response.getResponseBody();
		SealDataType responseSealedData = responseBody.getData();
		String unsealedResult = null;
		try {
			byte[] resOriData = responseSealedData.getOriginalData().getBytes(charset);
			byte[] resSigData = responseSealedData.getSignedData().getBytes(charset);
			byte[] resEnvData = responseSealedData.getDigitalEnvelope().getBytes(charset);
			byte[] resEncData = responseSealedData.getEncryptedData().getBytes(charset);
			byte[] resDecodeOriData = PkiAsapUtils.base64Ungzip(resOriData);
			byte[] resDecodeSigData = PkiAsapUtils.base64Ungzip(resSigData);
			byte[] resDecodeEnvData = PkiAsapUtils.base64Ungzip(resEnvData);
			byte[] resDecodeEncData = PkiAsapUtils.base64Ungzip(resEncData);
			SealedData sealedData = new SealedData();
			sealedData.setSignedData(resDecodeSigData);
			sealedData.setOriginalData(resDecodeOriData);
			sealedData.setEncryptedData(resDecodeEncData);
			sealedData.setDigitalEnvelope(resDecodeEnvData);
			Mpf mpf = new Mpf();
			mpf.setMemberCode(merchant.getMemberCode());
			mpf.setFeatureCode(merchant.getFeatureCode());
			ICryptoService service = CryptoServiceFactory.createCryptoService();
			UnsealedData unsealedData = service.unseal(mpf, sealedData);
			// A failed signature check stops the method, so no text from an unverified response is
			// returned.
			if (!unsealedData.getVerifySignResult()) {
				throw new AppBizException("R.INTERNAL.0003","verify sign error, memberCode=[{0}], status=[{1}]",
						new Object[]{responseBody.getMemberCode(),responseBody.getStatus()});
			}
			byte[] decryptedData = unsealedData.getDecryptedData();
			// When unsealing yields no decrypted bytes, the decoded original-data part is returned
			// as the result.
			if(decryptedData==null) {
				unsealedResult=new String(resDecodeOriData,charset);
			}else {
				unsealedResult=new String(decryptedData,charset);
			}
		}catch(Exception ex) {
			logger.error(ex.getMessage(),ex);
			// The message includes the response's member code and status to help trace which reply
			// failed.
			throw new AppBizException("R.INTERNAL.0000","exceptionMessage=[{0}], memberCode=[{1}], status=[{2}]",
					new Object[]{ex.getMessage(),response.getResponseBody().getMemberCode(),response.getResponseBody().getStatus()});
		}
		return unsealedResult;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
	
}
