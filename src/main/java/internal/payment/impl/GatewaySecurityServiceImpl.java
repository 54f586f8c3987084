/*
 * Signs and verifies gateway messages, and checks a remit response against the request it answers.
 * genMerchantSignData builds each signature from a configured list of field names, one list for
 * requests and one for responses, and the list order fixes the signed text. checkSign picks a list
 * by type and compares the result with the incoming signature. charsetName, requestParams and
 * responseParams come in through setters and must be set before any signing.
 */
package internal.payment.impl;

import internal.common.Md5Utils;
import internal.payment.inf.GatewaySecurityService;
import internal.payment.model.gateway.PaymentGatewayRequest;
import internal.payment.model.gateway.PaymentGatewayResponse;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import steel.base.AppBizException;

/**
 * @ClassName: GatewaySecurityServiceImpl.java
 * @Description:
 * 网关相关服务接口消息处理,
 */
public class GatewaySecurityServiceImpl implements GatewaySecurityService {
	private static final Logger logger = Logger.getLogger(GatewaySecurityServiceImpl.class);
	
	//消息字段编码
	private String 		charsetName;
	//需要参与签名的请求字段(顺序必需按规定的顺序排列)
	private List<String>	requestParams;
	//需要参与签名的响应字段(顺序必需按规定的顺序排列)
	private List<String> 	responseParams;

	/**
	 * 生成商户参与签名的数据
	 * @param paras
	 * @param key
	 * @param params
	 * @throws AppBizException
	 */
	private String genMerchantSignData(Map<String, String> paras, String key, List<String> params)  throws AppBizException{
		// Appends name=value& for each listed field in list order, skipping fields that are blank
		// or absent from the map, and then appends key=<key>; for list [a, b, c], map a=1, b
		// empty, c=x and key K, the text is a=1&c=x&key=K. A null list throws NullPointerException
		// outside the try.
		StringBuffer sb = new StringBuffer();
		for (String paramName : params) {
			String paramValue = paras.get(paramName);
			if (StringUtils.isBlank(paramValue)) continue;
			sb.append(paramName + "=" + paramValue + "&");
		}
		sb.append("key=" + key);
		try{
			// The text is encoded in charsetName before hashing, so non-ASCII values hash
			// differently under other charsets; an unknown or null charset is rethrown as
			// AppBizException R.INTERNAL.0000.
			byte[] signByte = sb.toString().getBytes(charsetName);
			// The hash is uppercased, so checkSign expects uppercase signatures.
			return Md5Utils.hashAllFields(signByte).toUpperCase();
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			throw new AppBizException("R.INTERNAL.0000", e.getMessage()) ;
		}
	}
	
	/**
	 * 生成商户请求签名数据
	 * @param paras
	 * @param key
	 * @throws AppBizException
	 */
	public String genRequestSignData(Map<String, String> paras, String key) throws AppBizException {
		return genMerchantSignData(paras, key, requestParams);
	}

	/**
	 * 生成商户响应签名数据
	 * @param respParams
	 * @param key
	 * @throws AppBizException
	 */
	public String genResponseSignData(Map<String, String> respParams, String key) throws AppBizException {
		return genMerchantSignData(respParams, key, responseParams);
	}

	/**
	 * 校验汇款请求响应
	 * @param pgRequest
	 * @param pgResponse
	 * @throws AppBizException
	 */
	public void checkRemitResponse(PaymentGatewayRequest pgRequest, PaymentGatewayResponse pgResponse) throws AppBizException {
		// Every failure throws AppBizException with code B.OFFLINE.0011. First, seven response
		// fields must be non-blank; remitType is not among them, so a missing one shows up later
		// as a mismatch. Request fields are dereferenced, so a null one throws
		// NullPointerException.
		if(StringUtils.isBlank(pgResponse.getMerchantAcctId())){
			throw new AppBizException("B.OFFLINE.0011", "Response merchantAcctId must not be null");
		}		
		if(StringUtils.isBlank(pgResponse.getOrderId())){
			throw new AppBizException("B.OFFLINE.0011", "Response orderId must not be null");
		}			
		if(StringUtils.isBlank(pgResponse.getOrderTime())){
			throw new AppBizException("B.OFFLINE.0011", "Response orderTime must not be null");
		}			
		if(StringUtils.isBlank(pgResponse.getOrderAmount())){
			throw new AppBizException("B.OFFLINE.0011", "Response orderAmount must not be null");
		}
		if(StringUtils.isBlank(pgResponse.getDealId())){
			throw new AppBizException("B.OFFLINE.0011", "Response dealId must not be null");
		}			
		if(StringUtils.isBlank(pgResponse.getRemitCode())){
			throw new AppBizException("B.OFFLINE.0011", "Response remitCode must not be null");
		}
		if(StringUtils.isBlank(pgResponse.getRequestResult())){
			throw new AppBizException("B.OFFLINE.0011", "Response requestResult must not be null");
		}		
		if(!pgRequest.getMerchantAcctId().equals(pgResponse.getMerchantAcctId())){
			throw new AppBizException("B.OFFLINE.0011", "MerchantAcctId is [" + pgRequest.getMerchantAcctId() + "], but response [" + pgResponse.getMerchantAcctId() + "]");
		}	
		if(!pgRequest.getOrderId().equals(pgResponse.getOrderId())){
			throw new AppBizException("B.OFFLINE.0011", "OrderId is [" + pgRequest.getOrderId() + "], but response [" + pgResponse.getOrderId() + "]");
		}	
		if(!pgRequest.getOrderTime().equals(pgResponse.getOrderTime())){
			throw new AppBizException("B.OFFLINE.0011", "OrderTime is [" + pgRequest.getOrderTime() + "], but response [" + pgResponse.getOrderTime() + "]");
		}
		
		// The request amount must equal 100 times the response amount, compared with compareTo so
		// scale is ignored: response 12.34 becomes 1234.00 and matches request 1234. A non-numeric
		// amount throws NumberFormatException, not AppBizException.
		BigDecimal responseAmount = new BigDecimal(pgResponse.getOrderAmount()).multiply(new BigDecimal(100));
		if(new BigDecimal(pgRequest.getOrderAmount()).compareTo(responseAmount) != 0){
			throw new AppBizException("B.OFFLINE.0011", "OrderAmount is [" + pgRequest.getOrderAmount() + "], but response [" + pgResponse.getOrderAmount() + "]");
		}	

		if(!pgRequest.getRemitCode().equals(pgResponse.getRemitCode())){
			throw new AppBizException("B.OFFLINE.0011", "RemitCode is [" + pgRequest.getRemitCode() + "], but response [" + pgResponse.getRemitCode() + "]");
		}
		if(!pgRequest.getRemitType().equals(pgResponse.getRemitType())){
			throw new AppBizException("B.OFFLINE.0011", "RemitType is [" + pgRequest.getRemitType() + "], but response [" + pgResponse.getRemitType() + "]");
		}
	}
	
	/**
	 * @param objMap 对象Map
	 * @param scrSign 传入的签名 
	 * @param key 回调秘钥（merchantKey）
	 * @param type 是否是回调的验签（0：请求； 1: 响应）
	 * @return 
	 * @throws AppBizException
	 */
	public boolean checkSign(Map<String, String> objMap, String scrSign, String key, String type) throws AppBizException {
		// When type matches neither constant, no signature is computed and mySign keeps its
		// initial value.
		String mySign = "";
		if(GatewaySecurityService.TYPE_REQUET.equals(type))
			mySign=genRequestSignData(objMap, key);
		if(GatewaySecurityService.TYPE_RESPONSE.equals(type))
			mySign=genResponseSignData(objMap, key);
		boolean flag = false;
		// The match is exact and case-sensitive, and a null incoming signature never matches; a
		// mismatch is logged with the orderId entry and the incoming signature.
		if(mySign.equals(scrSign)){
			flag = true;
		}
		if(!flag){
			logger.error("shellResponse chekSign,orderId"+objMap.get("orderId")+",scrSign:"+scrSign);
		}
		return flag;
	}
	

	/**
	 * The order of this list is the order of the pairs in the signed text.
	 */
	public void setRequestParams(List<String> requestParams) {
		this.requestParams = requestParams;
	}

	public void setResponseParams(List<String> responseParams) {
		this.responseParams = responseParams;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
