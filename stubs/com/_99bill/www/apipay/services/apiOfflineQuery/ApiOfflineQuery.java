// Stand-in for the gateway's offline query web service (in process): checks the query's signature with the
// gateway's shared key (fail code 301) and answers the remit code of each order id the gateway keeps for the
// merchant.
package com._99bill.www.apipay.services.apiOfflineQuery;

import com.bill99.gateway.GatewayStore;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryRequest;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryResponse;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryResultDto;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mas.base.MD5Util;

public class ApiOfflineQuery {
	public OfflineQueryResponse orderQuery(OfflineQueryRequest req) throws RemoteException {
		OfflineQueryResponse resp = new OfflineQueryResponse();
		String mac = "requestId=" + req.getRequestId() + "&merchantAcctId=" + req.getMerchantAcctId() + "&orderIds="
				+ req.getOrderIds() + "&version=" + req.getVersion() + "&key=" + GatewayStore.getKey();
		if (!MD5Util.getMD5Hex(mac).toUpperCase().equals(req.getSignMsg())) {
			resp.setFailCode("301");
			return resp;
		}
		List<OfflineQueryResultDto> results = new ArrayList<OfflineQueryResultDto>();
		for (String orderId : req.getOrderIds().split(",")) {
			Map<String, String> order = GatewayStore.find(req.getMerchantAcctId(), orderId);
			if (order != null) {
				OfflineQueryResultDto result = new OfflineQueryResultDto();
				result.setMerOrderId(orderId);
				result.setRemitCode(order.get("remitCode"));
				results.add(result);
			}
		}
		resp.setResults(results.toArray(new OfflineQueryResultDto[results.size()]));
		return resp;
	}
}
