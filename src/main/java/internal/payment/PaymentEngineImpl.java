/*
 * Carries out internal payments through Pay4InnerUtil. payment maps a PaymentRequest onto an
 * ApiPayForInnerRequestBean, signs it with the caller's key, sends it, checks the response with
 * the same key and maps it back into a PaymentResponse. queryPayment signs a lookup by order id
 * and returns a minimal PaymentResponse. currCodeMaping, with local codes as keys and remote codes
 * as values, converts currencies in both directions; it and version must be injected before either
 * call.
 */
package internal.payment;

import internal.payment.seashell.Pay4InnerUtil;
import internal.payment.seashell.innerapi.ApiPayForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiPayForInnerResponseBean;
import internal.payment.seashell.innerapi.ApiQueryForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiQueryForInnerResponseBean;

import java.util.Map;

import steel.base.AppBizException;

public class PaymentEngineImpl implements PaymentEngine {

	/**
	 * Must be set before payment runs, since both currency lookups use it without a null check.
	 */
	private Map<String, String> currCodeMaping;
	private String version;

	/**
	 * A linear scan for the key whose value equals the remote code; with {"L" -> "R"}, an input of
	 * "R" returns "L", an unmapped input returns null, and if two keys share a value the map's
	 * iteration order decides which comes back.
	 */
	private String getUsCurrCode(String seashellCurrCode) {
		for (String usCurrCode : currCodeMaping.keySet()) {
			if (currCodeMaping.get(usCurrCode).equals(seashellCurrCode))
				return usCurrCode;
		}
		return null;
	}

	private String getSeashellCurrCode(String usCurrCode) {
		// An unmapped local code gives null, which payment passes on as the request's currency
		// code.
		return currCodeMaping.get(usCurrCode);
	}

	/**
	 * 根据PaymentRequest发送付款请求
	 * 
	 * @see PaymentRequest
	 * @param request
	 * @return PaymentResponse
	 * @throws AppBizException
	 */
	public PaymentResponse payment(PaymentRequest request)
			throws AppBizException {

		ApiPayForInnerRequestBean req = new ApiPayForInnerRequestBean();

		// Amounts are converted by Pay4InnerUtil on the way out and converted back with
		// amtConvertor2BigDecimal on the way in.
		req.setAmount(Pay4InnerUtil.amtConvertor2Long(request.getAmt()));
		req.setCurrencyCode(getSeashellCurrCode(request.getCurrencyCode()));
		req.setDescription(request.getDescription());
		req.setMerchantOrderId(request.getPaymentId());
		req.setPayeeContact(request.getPayeeAcctNo());
		req.setPayeeName(request.getPayee());
		req.setPayerContact(request.getPayerAcctNo());
		req.setPayerName(request.getPayer());
		// Every request from this engine carries the VPOS source type, whatever the PaymentRequest
		// holds.
		req.setInterfaceType(PaymentSourceTypes.PAYMENT_SOURCE_TYPE_VPOS);
		req.setVersion(version);

		String payForInnerKey = request.getPayForInnerKey();

		// The MAC is taken from the filled-in bean with the caller's key, so it stays after all
		// the setters above.
		req.setMac(Pay4InnerUtil.getPayReqMac(req, payForInnerKey));

		// 调用支付接口完成支付
		ApiPayForInnerResponseBean resp = Pay4InnerUtil.pay(req, request.getMemberCode(), "");

		// 合法性验证
		if (!Pay4InnerUtil.isValid(resp, payForInnerKey)) {
			// A response that fails the MAC check with the same key is rejected here, and no
			// PaymentResponse is built.
			throw new AppBizException("B.MCS.PAY.0004", "Invalid response info");
		}

		PaymentResponse response = new PaymentResponse();
		response.setAmt(Pay4InnerUtil.amtConvertor2BigDecimal(resp.getAmount()));
		response.setPayee(resp.getPayeeName());
		response.setPayeeAcctNo(resp.getPayeeContact());
		response.setPayer(resp.getPayerName());
		response.setPayerAcctNo(resp.getPayerContact());
		response.setPaymentCharge(Pay4InnerUtil.amtConvertor2BigDecimal(resp.getDealCharge()));
		response.setPaymentId(resp.getMerchantOrderId());
		response.setPayRef(resp.getBillOrderId());
		// The result code comes from the failure cause, while success is read separately from
		// resultFlag.
		response.setResultCode(resp.getFailureCause());
		response.setSuccessFlag(resp.isResultFlag());
		// Translated back through the mapping; a currency missing from it leaves the response's
		// currency code null.
		response.setCurrencyCode(getUsCurrCode(resp.getCurrencyCode()));
		return response;
	}

	/**
	 * 根据证书,用户ID和支付序列号查询支付结果
	 * 
	 * @param memberCode
	 * @param payForInnerKey 证书
	 * @param paymentId
	 * @return
	 * @throws AppBizException
	 */
	public PaymentResponse queryPayment(String memberCode,
			String payForInnerKey, String paymentId) throws AppBizException {
		ApiQueryForInnerRequestBean req = new ApiQueryForInnerRequestBean();

		req.setMerchantOrderId(paymentId);
		req.setQueryCondition("0");
		req.setMac(Pay4InnerUtil.getQueryReqMac(req, payForInnerKey));

		ApiQueryForInnerResponseBean[] responses = Pay4InnerUtil.query(req,
				memberCode, "");

		// Exactly one response is required; null, empty or multiple results return null rather
		// than throwing, so callers must check for null.
		if (responses != null && responses.length == 1) {
			ApiQueryForInnerResponseBean response = responses[0];
			if (!Pay4InnerUtil.isValid(response, payForInnerKey)) {
				throw new AppBizException("B.MCS.PAY.0004",
						"Invalid response info");
			}
			// Only the success flag and payment reference are filled; every other field of the
			// returned response keeps its default.
			PaymentResponse resp = new PaymentResponse();
			resp.setSuccessFlag(response.isResultFlag());
			resp.setPayRef(response.getOrderId());
			return resp;
		} else {
			return null;
		}
	}

	public Map<String, String> getCurrCodeMaping() {
		return currCodeMaping;
	}

	public void setCurrCodeMaping(Map<String, String> currCodeMaping) {
		this.currCodeMaping = currCodeMaping;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
