/*
 * Tests the web endpoints that take remittance results. A child web context is built from the
 * servlet XML on top of the test application context. Remits are created through the service and
 * left at status P. Result notices built by the gateway are then posted through MockMvc. Each case
 * checks the reply body, the stored remit's codes and the advice that reaches the source-system
 * receiver. The cases are a success, a failure carrying an error code, and a notice whose amount
 * was changed after it was built.
 */
package internal.payment.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bill99.gateway.RemitGateway;
import com.bill99.source.SourceSystemReceiver;

import internal.payment.OfflineRemit;
import internal.payment.QueryOfflineRemitCond;
import internal.payment.dao.OfflineRemitDao;
import internal.payment.inf.OfflineRemitRequest;
import internal.payment.inf.OfflineRemitResponse;
import internal.payment.inf.OfflineRemitService;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.XmlWebApplicationContext;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OfflineRemitReceiveControllerTest {
	private static final String MERCHANT = "10012138843";
	private static final String PAGE = "<redirecturl>http://127.0.0.1:8080/remit/receiveMerchant.htm</redirecturl>";

	@Autowired
	private ApplicationContext ctx;
	@Autowired
	private OfflineRemitService offlineRemitService;
	@Autowired
	private RemitGateway gateway;
	@Autowired
	private SourceSystemReceiver receiver;
	@Autowired
	@Qualifier("internal.OffineRemitDao")
	private OfflineRemitDao offlineRemitDao;

	/** A remit taken by the gateway, still at P. */
	private OfflineRemit remit() {
		OfflineRemitRequest req = new OfflineRemitRequest();
		req.setSourceSystemId("COD");
		req.setMerchantAcctId(MERCHANT);
		// The nanoTime suffix gives each remit its own order id, so the getFirst lookup below
		// finds this remit and no earlier one.
		req.setOrderId("W" + System.nanoTime());
		req.setOrderAmount(new BigDecimal("20.00"));
		req.setRemitCode("77");
		offlineRemitService.offlineRemitRequest(req);
		QueryOfflineRemitCond cond = new QueryOfflineRemitCond();
		cond.setOrderId(req.getOrderId());
		// Reading the row back yields its generated id, which the gateway notices use as their
		// order id.
		return offlineRemitDao.getFirst(cond);
	}

	/**
	 * Fields with a null value are left out of the request, so a notice built with a null error
	 * code posts no such parameter. The result is the raw response body.
	 */
	private static String send(MockMvc mvc, String url, Map<String, String> notice) throws Exception {
		MockHttpServletRequestBuilder req = post(url);
		for (Map.Entry<String, String> field : notice.entrySet()) {
			if (field.getValue() != null) {
				req.param(field.getKey(), field.getValue());
			}
		}
		return mvc.perform(req).andReturn().getResponse().getContentAsString();
	}

	/**
	 * Polls the receiver up to 100 times with a 100 ms pause, about ten seconds in all, because
	 * the advice may reach it after the post has returned. Advice is matched on the merchant order
	 * id, not on the remit's numeric id.
	 */
	private OfflineRemitResponse advice(String orderId) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Object o : receiver.getReceived()) {
				if (o instanceof OfflineRemitResponse && orderId.equals(((OfflineRemitResponse) o).getOrderId())) {
					return (OfflineRemitResponse) o;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no advice for " + orderId);
	}

	@Test
	public void gatewayResultsMarkTheRemit() throws Exception {
		// The servlet context is wired by hand: the parent gives controllers the service beans,
		// refresh must come after the setters, and the finally block closes it.
		XmlWebApplicationContext web = new XmlWebApplicationContext();
		web.setParent(ctx);
		web.setServletContext(new MockServletContext());
		web.setConfigLocation("file:src/main/webapp/WEB-INF/internal-servlet.xml");
		web.refresh();
		try {
			MockMvc mvc = MockMvcBuilders.webAppContextSetup(web).build();
			OfflineRemit paid = remit();
			// The notice identifies the remit by its database id in string form.
			String orderId = paid.getIdOffineRemit().toString();
			// A null error code asks the gateway for a successful result. The expected reply is
			// result 1 followed by the redirect element.
			assertEquals("<result>1</result>" + PAGE, send(mvc, "/remit/receive.htm", gateway.remitResult(MERCHANT, orderId, null)));
			paid = offlineRemitDao.get(paid.getIdOffineRemit());
			assertEquals("S", paid.getResponseCode());
			// Building the notice a second time must give the same dealId, so it can be compared
			// with the one the controller stored.
			assertEquals(gateway.remitResult(MERCHANT, orderId, null).get("dealId"), paid.getDealId());
			assertEquals("S", advice(paid.getOrderId()).getRemitResponseCode());

			OfflineRemit failed = remit();
			assertEquals("<result>1</result>" + PAGE, send(mvc, "/remit/receive.htm",
					gateway.remitResult(MERCHANT, failed.getIdOffineRemit().toString(), "E101")));
			failed = offlineRemitDao.get(failed.getIdOffineRemit());
			assertEquals("F", failed.getResponseCode());
			assertEquals("E101", failed.getErrorCode());
			assertEquals("E101", advice(failed.getOrderId()).getErrorCode());

			OfflineRemit forged = remit();
			Map<String, String> notice = gateway.remitResult(MERCHANT, forged.getIdOffineRemit().toString(), null);
			// Changing payAmount after the notice was built makes the controller answer result 0
			// and leave the remit at P.
			notice.put("payAmount", "1");
			assertEquals("<result>0</result>" + PAGE, send(mvc, "/remit/receive.htm", notice));
			assertEquals("P", offlineRemitDao.get(forged.getIdOffineRemit()).getResponseCode());

			// The merchant endpoint answers result 1 to the same altered notice.
			assertEquals("<result>1</result>" + PAGE, send(mvc, "/remit/receiveMerchant.htm", notice));
		} finally {
			web.close();
		}
	}
}
