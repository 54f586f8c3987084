// Stand-in for the outside OQS order-query service: answers from the bill table set in stubs.xml, keyed
// "orgPartyId/queryReferenceType/idBill", each bill one order of "amt" and its extended values.
package oqs.services;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OqsBillTable implements OqsTxnClient {
	private Map<String, Map<String, String>> bills;

	public OqsQueryResult queryBillInfo(OqsQueryRequest request) {
		Map<String, String> bill = bills.get(request.getOrgPartyId() + "/" + request.getQueryReferenceType() + "/"
				+ request.getIdBill());
		List<OrderInfo> orders = new ArrayList<OrderInfo>();
		if (bill != null) {
			OrderInfo order = new OrderInfo();
			Map<String, OqsExtendValue> ext = new HashMap<String, OqsExtendValue>();
			for (Map.Entry<String, String> e : bill.entrySet()) {
				if ("amt".equals(e.getKey())) {
					order.setAmt(new BigDecimal(e.getValue()));
				} else {
					OqsExtendValue value = new OqsExtendValue();
					value.setValue(e.getValue());
					ext.put(e.getKey(), value);
				}
			}
			order.setExtData(ext);
			orders.add(order);
		}
		OqsQueryResult result = new OqsQueryResult();
		result.setResponseCode(bill == null ? "01" : "00");
		result.setOrderList(orders);
		return result;
	}

	public void setBills(Map<String, Map<String, String>> bills) {
		this.bills = bills;
	}
}
