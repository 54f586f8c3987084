// Stand-in for the batch-pay web service (in process): checks each payment's MAC with the payer member's key,
// refuses bad input with a failure cause (7009 MAC, 1025 no order id, 1012 amount not positive, 1014 no bank
// account, 4013 no bank name, 5212 repeated order id) and books the others as deals with new deal ids.
package com._99im.stage_rd.seashell_apipay.services.BatchPayWS;

import com.bill99.seashell.domain.dto.complatible.BankRequestBean;
import com.bill99.seashell.domain.dto.complatible.BankResponseBean;
import com.bill99.seashell.domain.dto.complatible.DealResponseBean;
import com.bill99.seashell.domain.dto.complatible.QueryRequestBean;
import com.bill99.seashell.domain.dto.complatible.QueryResponseBean;
import com.bill99.seashell.domain.dto.complatible.SimpleRequestBean;
import com.bill99.seashell.domain.dto.complatible.SimpleResponseBean;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import mas.base.MD5Util;

import org.apache.log4j.Logger;

/** The locator makes a new instance per call, so the books and the key table are static. */
public class BatchPay {

	private static final Logger logger = Logger.getLogger(BatchPay.class);

	/** memberCode|orderId -> the booked request */
	private static final Map<String, Object> deals = new ConcurrentHashMap<String, Object>();

	private static final Map<String, String> dealIds = new ConcurrentHashMap<String, String>();

	private static final AtomicLong nextDealId = new AtomicLong(5000000L);

	private static volatile Map<String, String> keys;

	public SimpleResponseBean[] simplePay(SimpleRequestBean[] reqs, String memberCode, String ip) throws RemoteException {
		SimpleResponseBean[] resps = new SimpleResponseBean[reqs.length];
		for (int i = 0; i < reqs.length; i++) {
			SimpleRequestBean req = reqs[i];
			resps[i] = book(new SimpleResponseBean(), memberCode, req.getOrderId(), req.getAmount(), req,
					req.getCreditContact() + req.getCurrencyCode(), req.getMac(), null);
		}
		return resps;
	}

	public BankResponseBean[] bankPay(BankRequestBean[] reqs, String memberCode, String ip) throws RemoteException {
		BankResponseBean[] resps = new BankResponseBean[reqs.length];
		for (int i = 0; i < reqs.length; i++) {
			BankRequestBean req = reqs[i];
			String cause = blank(req.getBankCardNumber()) ? "1014" : blank(req.getBankName()) ? "4013" : null;
			resps[i] = book(new BankResponseBean(), memberCode, req.getOrderId(), req.getAmount(), req,
					String.valueOf(req.getBankCardNumber()), req.getMac(), cause);
		}
		return resps;
	}

	public QueryResponseBean[] queryDeal(QueryRequestBean req, String memberCode, String ip) throws RemoteException {
		QueryResponseBean resp = new QueryResponseBean();
		resp.setDealId(dealIds.get(memberCode + "|" + req.getOrderId()));
		resp.setResultFlag(resp.getDealId() != null);
		resp.setFailureCause(resp.getDealId() == null ? "1021" : null);
		return new QueryResponseBean[] { resp };
	}

	/** MAC = MD5(macPrefix + amount + orderId + key), the amount without trailing zeros. */
	private static <R extends DealResponseBean> R book(R resp, String memberCode, String orderId, double amount,
			Object req, String macPrefix, String mac, String cause) {
		String amt = String.valueOf(amount);
		if (amt.contains(".")) {
			amt = amt.replaceAll("\\.?0+$", "");
		}
		String key = keys.get(memberCode);
		String deal = memberCode + "|" + orderId;
		if (key == null || !MD5Util.getMD5Hex(macPrefix + amt + orderId + key).toUpperCase().equals(mac)) {
			cause = "7009";
		} else if (blank(orderId)) {
			cause = "1025";
		} else if (amount <= 0) {
			cause = "1012";
		} else if (cause == null && deals.putIfAbsent(deal, req) != null) {
			cause = "5212";
		}
		if (cause == null) {
			resp.setDealId(String.valueOf(nextDealId.incrementAndGet()));
			dealIds.put(deal, resp.getDealId());
		}
		resp.setResultFlag(cause == null);
		resp.setFailureCause(cause);
		logger.info("batch pay " + deal + " " + amt + " -> " + (cause == null ? "deal " + resp.getDealId() : cause));
		return resp;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** The request booked for a member's order id, or null. */
	public static Object deal(String memberCode, String orderId) {
		return deals.get(memberCode + "|" + orderId);
	}

	public void setKeys(Map<String, String> keys) {
		BatchPay.keys = keys;
	}
}
