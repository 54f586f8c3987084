/*
 * Handles remittance result callbacks. Spring binds the request parameters into an
 * OfflinePaymentResponse. The receive handler logs that response, verifies its signature through
 * the gateway security service against the configured key, and passes it to the offline remit
 * service. Whatever the outcome, it writes an XML-like body with result 1 or 0 and the configured
 * page URL. The three collaborators are injected through qualified setters, and receive uses all
 * of them.
 */
package internal.payment.web;

import internal.payment.PaymentConfig;
import internal.payment.inf.GatewaySecurityService;
import internal.payment.inf.OfflineRemitService;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.ModelAndView;

import steel.base.AppBizException;
import steel.util.BeanConvert;

/**
 * 汇款数据回调地址
 */
@Controller("internal.web.paymentController")
@SessionAttributes("management_oper_env")
public class OfflineRemitReceiveController {

	private static final Logger logger = Logger.getLogger(OfflineRemitReceiveController.class);

	OfflineRemitService offlineRemitService;

	// 网关接口服务
	private GatewaySecurityService gatewaySecurityService;

	PaymentConfig paymentConfig;

	/**
	 * Any exception from the signature check or from processing is caught and logged, and the
	 * reply becomes result 0. The redirect URL is the same in both outcomes.
	 */
	@RequestMapping("/remit/receive.htm")
	public ModelAndView receive(HttpServletRequest request,
			HttpServletResponse response, OfflinePaymentResponse payRsp)
			throws AppBizException, IOException {
		// Logging runs before verification, so callbacks that are later rejected still leave a
		// record.
		this.logResponse(payRsp);
		try {
			this.checkSign(payRsp);
			// Reached only when the signature matched, because checkSign throws otherwise.
			offlineRemitService.receiveRemitResponse(payRsp);
			response.getWriter().write(
					"<result>1</result><redirecturl>" + paymentConfig.getPageUrl() + "</redirecturl>");
		} catch (Exception e) {
			logger.error(e);
			response.getWriter().write(
					"<result>0</result><redirecturl>" + paymentConfig.getPageUrl() + "</redirecturl>");
		}

		// Returning null after writing the body means Spring MVC resolves no view.
		return null;
	}

	private void logResponse(OfflinePaymentResponse payRsp) {
		logger.info("receive remitResponse:[merchantAcctId=" + payRsp.getMerchantAcctId()
				+ ",orderId=" + payRsp.getOrderId() + ",orderTime="
				+ payRsp.getOrderTime() + ",orderAmount="
				+ payRsp.getOrderAmount() + ",dealId=" + payRsp.getDealId()
				+ ",dealTime=" + payRsp.getDealTime() + ",payAmount="
				+ payRsp.getPayAmount() + ",payResult=" + payRsp.getPayResult()
				+ ",errCode=" + payRsp.getErrCode() + "]");
	}

	/**
	 * Flattens the bean into a string map with BeanConvert, then asks the gateway service to check
	 * it as a response-type message against the platform signature and the configured key. A false
	 * result becomes AppBizException code B.OFFLINE.0005.
	 */
	private void checkSign(OfflinePaymentResponse payRsp) throws Exception {

		Map<String, String> bgMap = BeanConvert.convertToMap(payRsp, null);

		boolean returnCheck = gatewaySecurityService.checkSign(bgMap,
				payRsp.getPlatformSignMsg(), paymentConfig.getKey(), GatewaySecurityService.TYPE_RESPONSE);

		if (!returnCheck) {
			throw new AppBizException("B.OFFLINE.0005", "check error!");
		}
	}

	/**
	 * Always replies with result 1 and the page URL, and does not read payRsp.
	 */
	@RequestMapping("/remit/receiveMerchant.htm")
	public ModelAndView receiveMerchant(HttpServletRequest request,
			HttpServletResponse response, OfflinePaymentResponse payRsp)
			throws AppBizException, IOException {

		response.getWriter().write(
				"<result>1</result><redirecturl>" + paymentConfig.getPageUrl() + "</redirecturl>");

		return null;
	}

	@Autowired
	public void setPaymentConfig(
			@Qualifier("internal.paymentConfig") PaymentConfig paymentConfig) {
		this.paymentConfig = paymentConfig;
	}

	@Autowired
	public void setOfflineRemitService(
			@Qualifier("internal.OfflineRemitService") OfflineRemitService offlineRemitService) {
		this.offlineRemitService = offlineRemitService;
	}

	@Autowired
	public void setGatewaySecurityService(
			@Qualifier("internal.GatewaySerucityService") GatewaySecurityService gatewaySecurityService) {
		this.gatewaySecurityService = gatewaySecurityService;
	}

}
