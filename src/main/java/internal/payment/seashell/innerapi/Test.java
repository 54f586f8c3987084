/*
 * Runs the inner payment service end to end from main. It gets a stub from the locator and sends
 * ten payments through one reused request bean, printing parts of each response. It then queries
 * the last merchant order id and prints each returned deal status. Pay4InnerUtil recomputes each
 * request's mac after the fields change and before the call, because the mac is computed from the
 * bean's current fields.
 */
package internal.payment.seashell.innerapi;

import internal.payment.seashell.Pay4InnerUtil;

public class Test {

	/**
	 * The same key signs both the payment requests and the query request.
	 */
	final static String key = "YOUR_MAC_KEY";

	public static void main(String[] args) throws Exception {
		System.out.println("-----------------");
        ApiPayForInnerService service = new ApiPayForInnerServiceLocator();
        System.out.println(service.getApiPayForInnerAddress());

		ApiPayForInner apiPayForInner = service.getApiPayForInner();

		ApiPayForInnerRequestBean input = new ApiPayForInnerRequestBean();
		input.setCheckPayeeName("n");
		input.setAmount(1000);
		input.setCurrencyCode("1");
		input.setDescription("新业务部's order");
		input.setPayToNotBillUser("n");
		input.setPayeeContact("payee01@test.example");
		input.setPayeeName("中文");
		input.setPayerContact("payer01@test.example");
		input.setPayerName("中文");
		input.setVersion("1.0");
		input.setInterfaceType("Inner-NA2");
		// The first batch uses interface type Inner-NA2, with merchant order ids vpos0ddd600
		// through vpos0ddd604 for i from 0 to 4.
		for (int i = 0; i < 5; i++) {
			input.setMerchantOrderId("vpos0ddd60" + i);
			// The mac must be recomputed after merchantOrderId changes, so that it covers the id
			// actually sent.
			input.setMac(Pay4InnerUtil.getPayReqMac(input, key));

			// The merchant code and IP are passed as separate arguments and are not part of the
			// bean that the mac is computed from.
			ApiPayForInnerResponseBean response = apiPayForInner.payForInner(input, "10011520542", "192.168.80.122");
			System.out.println(response.getMac());
			System.out.println(response.getAmount());
			System.out.println(response.getBillOrderId());
			System.out.println(response.getFailureCause());
			System.out.println("-------------");
		}
		// The second batch switches to Inner-NA1, with ids vpos0ded600 through vpos0ded604. setMac
		// stays last, after both field changes.
		for (int i = 0; i < 5; i++) {
			input.setMerchantOrderId("vpos0ded60" + i);
			input.setInterfaceType("Inner-NA1");
			input.setMac(Pay4InnerUtil.getPayReqMac(input, key));

			ApiPayForInnerResponseBean response = apiPayForInner.payForInner(input, "10011520542", "192.168.80.122");
			System.out.println(response.getMac());
			System.out.println(response.getAmount());
			System.out.println(response.getBillOrderId());
			System.out.println(response.getFailureCause());
			System.out.println("-------------");
		}

		ApiQueryForInnerRequestBean qReq = new ApiQueryForInnerRequestBean();
		// After the loops, the bean still holds the last id, vpos0ded604, so only that order is
		// queried.
		qReq.setMerchantOrderId(input.getMerchantOrderId());
		qReq.setQueryCondition("0");
		qReq.setMac(Pay4InnerUtil.getQueryReqMac(qReq, key));

		ApiQueryForInnerResponseBean[] responses = apiPayForInner.queryDealForInner(qReq, "10011521042", "192.168.80.122");
		// A null array is skipped, and an empty array prints nothing.
		if (responses != null)
			for (ApiQueryForInnerResponseBean resp : responses) {
				System.out.println(resp.getDealStatus());
			}
	}

}
