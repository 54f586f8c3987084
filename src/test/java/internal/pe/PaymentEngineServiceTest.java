/*
 * Posts accounting entries through postingByProc and reads the voucher it returns back from the
 * ledger. Error codes are checked for an empty list, a zero amount and an unreachable posting
 * endpoint. The posting server and its handler are injected so the test can remove the /posting
 * context and register it again.
 */
package internal.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bill99.seashell.domain.service.payment.posting.PostingLedger;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import internal.pe.model.PaymentEngineRequest;
import internal.pe.model.PaymentEngineResponse;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PaymentEngineServiceTest {
	@Autowired
	private PaymentEngineService paymentEngineService;
	@Autowired
	private PostingLedger ledger;
	@Autowired
	@Qualifier("seashell.postingServer")
	private HttpServer postingServer;
	@Autowired
	@Qualifier("seashell.postingExporter")
	private HttpHandler postingExporter;

	/**
	 * Each entry gets its own nanoTime order id. The first test pairs crdr 1 and 2 for equal
	 * amounts on two account codes.
	 */
	private static PaymentEngineRequest entry(String acctCode, String crdr, String amount) {
		PaymentEngineRequest req = new PaymentEngineRequest();
		req.setOrderId("O" + System.nanoTime());
		req.setAcctCode(acctCode);
		req.setCrdr(crdr);
		req.setAmount(new BigDecimal(amount));
		req.setCurrencyCode("CNY");
		return req;
	}

	@Test
	public void postsTheEntriesUnderOneVoucher() {
		PaymentEngineResponse resp = paymentEngineService.postingByProc(Arrays.asList(entry("1001", "1", "10.00"),
				entry("2001", "2", "10.00")));
		assertNull(resp.getErrorCode());
		// Voucher lines come back in request order: index 0 is the 1001 entry and index 1 is the
		// 2001 entry.
		assertEquals("2001", ledger.getVoucher(resp.getVoucherCode()).get(1).getAcctCode());
		assertEquals(new BigDecimal("10.00"), ledger.getVoucher(resp.getVoucherCode()).get(0).getAmount());
	}

	@Test
	public void emptyRefusedAndFailedPostings() {
		// The expected codes are 120 for no entries, 122 for a zero amount (with no voucher code),
		// and 999 when the posting call finds no handler.
		assertEquals("120", paymentEngineService.postingByProc(Collections.<PaymentEngineRequest> emptyList()).getErrorCode());
		PaymentEngineResponse refused = paymentEngineService.postingByProc(Arrays.asList(entry("1001", "1", "0")));
		assertEquals("122", refused.getErrorCode());
		assertNull(refused.getVoucherCode());
		// Once the context is removed, the posting call has nothing to reach. The finally block
		// puts back the same handler, so other tests sharing this Spring context can still post.
		postingServer.removeContext("/posting");
		try {
			assertEquals("999", paymentEngineService.postingByProc(Arrays.asList(entry("1001", "1", "1"))).getErrorCode());
		} finally {
			postingServer.createContext("/posting", postingExporter);
		}
	}
}
