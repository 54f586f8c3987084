// Stand-in for the payment system's pay-for-inner web service: an Axis RPC service on this machine that
// checks each request's MAC with its member key table, books accepted deals under new bill order ids,
// answers queries from its store and signs each answer with the member's key in its request's MAC form.
package com.bill99.seashell.apipay;

import internal.payment.seashell.innerapi.ApiPayForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiPayForInnerResponseBean;
import internal.payment.seashell.innerapi.ApiQueryForInnerRequestBean;
import internal.payment.seashell.innerapi.ApiQueryForInnerResponseBean;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import mas.base.MD5Util;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

/**
 * Axis makes a new instance per call, so the store and the settings are static. No lambdas here: Axis reads
 * the parameter names from this class's bytecode.
 */
public class PayForInnerServer {

	private static final Logger logger = Logger.getLogger(PayForInnerServer.class);

	private static final String WSDD = "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
			+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java' xmlns:p='urn:ApiPayForInner'>"
			+ "<service name='ApiPayForInner' provider='java:RPC'>"
			+ "<parameter name='className' value='" + PayForInnerServer.class.getName() + "'/>"
			+ "<parameter name='allowedMethods' value='payForInner queryDealForInner'/>"
			+ bean("ApiPayForInnerRequestBean") + bean("ApiPayForInnerResponseBean")
			+ bean("ApiQueryForInnerRequestBean") + bean("ApiQueryForInnerResponseBean")
			+ "<arrayMapping qname='p:ArrayOfApiQueryForInnerResponseBean' innerType='p:ApiQueryForInnerResponseBean'"
			+ " languageSpecificType='java:internal.payment.seashell.innerapi.ApiQueryForInnerResponseBean[]'/>"
			+ "</service></deployment>";

	/** memberCode|merchantOrderId -> the accepted deal */
	private static final Map<String, ApiPayForInnerResponseBean> deals = new ConcurrentHashMap<String, ApiPayForInnerResponseBean>();

	private static final AtomicLong billOrderIds = new AtomicLong(3000000000L);

	private static volatile Map<String, String> keys;

	private static volatile long dealCharge;

	private int port;

	private SimpleAxisServer server;

	private static String bean(String name) {
		return "<beanMapping qname='p:" + name + "' languageSpecificType='java:internal.payment.seashell.innerapi." + name + "'/>";
	}

	public void start() throws Exception {
		server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(new ByteArrayInputStream(WSDD.getBytes(StandardCharsets.UTF_8))));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		logger.info("pay-for-inner stand-in on port " + port);
	}

	public void stop() {
		server.stop();
	}

	public ApiPayForInnerResponseBean payForInner(ApiPayForInnerRequestBean req, String merchantMemberCode, String ip) {
		ApiPayForInnerResponseBean resp = new ApiPayForInnerResponseBean();
		BeanUtils.copyProperties(req, resp);
		String key = keys.get(merchantMemberCode);
		String mac = "MerOrderId=" + text(req.getMerchantOrderId()) + "&PayeeName=" + text(req.getPayeeName())
				+ "&PayeeContact=" + text(req.getPayeeContact()) + "&PayerName=" + text(req.getPayerName())
				+ "&PayerContact=" + text(req.getPayerContact()) + "&Amount=" + req.getAmount() + "&key=" + key;
		resp.setMac(key == null ? null : MD5Util.getMD5Hex(mac).toUpperCase());
		String deal = merchantMemberCode + "|" + req.getMerchantOrderId();
		if (key == null || !MD5Util.getMD5Hex(mac).toUpperCase().equals(req.getMac())) {
			resp.setFailureCause("7009");
		} else if (text(req.getMerchantOrderId()).isEmpty()) {
			resp.setFailureCause("1025");
		} else if (req.getAmount() <= 0) {
			resp.setFailureCause("1012");
		} else if (!"Inner-NA1".equals(req.getInterfaceType()) && !"Inner-NA2".equals(req.getInterfaceType())) {
			resp.setFailureCause("1011");
		} else if (deals.putIfAbsent(deal, resp) != null) {
			resp.setFailureCause("5212");
		} else {
			resp.setResultFlag(true);
			resp.setBillOrderId(String.valueOf(billOrderIds.incrementAndGet()));
			resp.setDealCharge(dealCharge);
		}
		logger.info("payForInner " + deal + " by " + ip + " -> " + resp.isResultFlag() + " " + resp.getFailureCause());
		return resp;
	}

	public ApiQueryForInnerResponseBean[] queryDealForInner(ApiQueryForInnerRequestBean req, String topicMemberCode, String ip) {
		String mac = "beignTime=" + text(req.getDealBeginDate()) + "&endTime=" + text(req.getDealEndDate())
				+ "&merchantOrderId=" + text(req.getMerchantOrderId()) + "&orderId=" + text(req.getOrderId())
				+ "&key=" + keys.get(topicMemberCode);
		List<ApiQueryForInnerResponseBean> found = new ArrayList<ApiQueryForInnerResponseBean>();
		if (!keys.containsKey(topicMemberCode) || !MD5Util.getMD5Hex(mac).toUpperCase().equals(req.getMac())) {
			ApiQueryForInnerResponseBean refused = new ApiQueryForInnerResponseBean();
			refused.setFailureCause("7009");
			sign(refused, keys.get(topicMemberCode));
			found.add(refused);
		} else {
			boolean byOrder = text(req.getMerchantOrderId()).isEmpty();
			for (ApiPayForInnerResponseBean deal : deals.values()) {
				if (byOrder ? deal.getBillOrderId().equals(req.getOrderId()) : deal.getMerchantOrderId().equals(req.getMerchantOrderId())) {
					ApiQueryForInnerResponseBean result = new ApiQueryForInnerResponseBean();
					result.setMerchantOrderId(deal.getMerchantOrderId());
					result.setOrderId(deal.getBillOrderId());
					result.setAmount(deal.getAmount());
					result.setDealFee(deal.getDealCharge());
					result.setDealStatus("111");
					result.setResultFlag(true);
					result.setQueryType(req.getQueryCondition());
					sign(result, keys.get(topicMemberCode));
					found.add(result);
				}
			}
		}
		logger.info("queryDealForInner " + req.getMerchantOrderId() + "/" + req.getOrderId() + " -> " + found.size());
		return found.toArray(new ApiQueryForInnerResponseBean[found.size()]);
	}

	/** The answer's MAC in the query request's form, over the fields it carries; none without a key. */
	private static void sign(ApiQueryForInnerResponseBean answer, String key) {
		if (key != null) {
			answer.setMac(MD5Util.getMD5Hex("beignTime=" + text(answer.getDealBeginDate()) + "&endTime=" + text(answer.getDealEndDate())
					+ "&merchantOrderId=" + text(answer.getMerchantOrderId()) + "&orderId=" + text(answer.getOrderId()) + "&key=" + key).toUpperCase());
		}
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setKeys(Map<String, String> keys) {
		PayForInnerServer.keys = keys;
	}

	public void setDealCharge(long dealCharge) {
		PayForInnerServer.dealCharge = dealCharge;
	}
}
