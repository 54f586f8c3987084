/*
 * Tests offline remits. A request is stored, posted to the gateway and answered with P. A gateway
 * refusal stores F and the gateway's error code, and a request without a remit code is neither
 * stored nor posted. A batch query by member and order ids returns remit codes for known orders
 * when the key matches, and null when it does not. The client call waits for the answer and
 * reports 68 once its timeout runs out.
 */
package internal.payment.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bill99.gateway.GatewayStore;

import internal.payment.OfflineRemit;
import internal.payment.QueryOfflineRemitCond;
import internal.payment.dao.OfflineRemitDao;
import internal.payment.inf.OfflinePaymentQueryRequest;
import internal.payment.inf.OfflinePaymentService;
import internal.payment.inf.OfflineRemitClient;
import internal.payment.inf.OfflineRemitRequest;
import internal.payment.inf.OfflineRemitResponse;
import internal.payment.inf.OfflineRemitService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OfflineRemitServiceTest {
	static final String MERCHANT = "10012138843";

	@Autowired
	private OfflineRemitService offlineRemitService;
	@Autowired
	private OfflinePaymentService offlinePaymentService;
	@Autowired
	private OfflineRemitClient offlineRemitClient;
	@Autowired
	@Qualifier("internal.OffineRemitDao")
	private OfflineRemitDao offlineRemitDao;

	static OfflineRemitRequest request(String orderId, String amount) {
		OfflineRemitRequest req = new OfflineRemitRequest();
		req.setSourceSystemId("CCS");
		req.setMerchantAcctId(MERCHANT);
		req.setOrderId(orderId);
		req.setOrderAmount(new BigDecimal(amount));
		// The last six characters of the order id become the remit code; the stored record carries
		// it with a 9C prefix.
		req.setRemitCode(orderId.substring(orderId.length() - 6));
		return req;
	}

	static OfflineRemit stored(OfflineRemitDao dao, String orderId) {
		QueryOfflineRemitCond cond = new QueryOfflineRemitCond();
		cond.setOrderId(orderId);
		return dao.getFirst(cond);
	}

	@Test
	public void postsTheRemitToTheGateway() {
		String id = "O" + System.nanoTime();
		offlineRemitService.offlineRemitRequest(request(id, "123.45"));
		OfflineRemit remit = stored(offlineRemitDao, id);
		assertEquals("P", remit.getResponseCode());
		assertEquals("9C" + id.substring(id.length() - 6), remit.getRemitCode());
		// The gateway receives the amount times 100 with no decimal point: 123.45 is posted as
		// 12345, looked up by the stored remit id.
		assertEquals("12345", GatewayStore.find(MERCHANT, remit.getIdOffineRemit().toString()).get("orderAmount"));
	}

	@Test
	public void gatewayRefusalAnswersF() {
		String id = "F" + System.nanoTime();
		// An amount of 0 is refused by the gateway and stored with F and error 303.
		offlineRemitService.offlineRemitRequest(request(id, "0"));
		OfflineRemit remit = stored(offlineRemitDao, id);
		assertEquals("F", remit.getResponseCode());
		assertEquals("303", remit.getErrorCode());
		// no remit code: refused before anything is stored or posted
		OfflineRemitRequest noCode = request("N" + System.nanoTime(), "1.00");
		noCode.setRemitCode(null);
		offlineRemitService.offlineRemitRequest(noCode);
		assertNull(stored(offlineRemitDao, noCode.getOrderId()));
	}

	@Test
	public void queryAnswersRemitCodesOfKnownOrders() {
		String id = "Q" + System.nanoTime();
		offlineRemitService.offlineRemitRequest(request(id, "1.00"));
		OfflineRemit remit = stored(offlineRemitDao, id);
		OfflinePaymentQueryRequest query = new OfflinePaymentQueryRequest();
		query.setMemberCode(MERCHANT);
		// "404" names no stored remit, so the answer map holds only the known id and its remit
		// code.
		query.setOrderId(Arrays.asList(remit.getIdOffineRemit().toString(), "404"));
		query.setPaymentEncKey("remit-key-0001");
		assertEquals(Collections.singletonMap(remit.getIdOffineRemit().toString(), remit.getRemitCode()),
				offlinePaymentService.executeBatchQuery(query).getOfflineQueryResponse());
		query.setPaymentEncKey("wrong-key");
		// A wrong key yields null rather than an empty map.
		assertNull(offlinePaymentService.executeBatchQuery(query));
	}

	@Test
	public void clientWaitsForTheAnswer() {
		String id = "C" + System.nanoTime();
		OfflineRemitResponse resp = offlineRemitClient.sendOfflineRemit(request(id, "8.00"));
		assertEquals("P", resp.getRemitResponseCode());
		assertEquals(stored(offlineRemitDao, id).getRemitCode(), resp.getRemitCode());

		// The client is a shared context bean, so its timeout is saved and restored in finally; 1L
		// makes the wait run out, which is answered with 68.
		Object timeout = ReflectionTestUtils.getField(offlineRemitClient, "txnTimeout");
		ReflectionTestUtils.setField(offlineRemitClient, "txnTimeout", 1L);
		try {
			assertEquals("68", offlineRemitClient.sendOfflineRemit(request("T" + System.nanoTime(), "1")).getRemitResponseCode());
		} finally {
			ReflectionTestUtils.setField(offlineRemitClient, "txnTimeout", timeout);
		}
	}
}
