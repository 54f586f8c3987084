/*
 * Tests stored-value card purchases through WsMtpSvcService. An amount above the balance is
 * refused, a smaller one succeeds and reports the remaining balance, and a repeated trace number
 * is refused only at the same merchant. A purchase with no encrypted PIN is also refused. A second
 * test swaps in an internal transaction service that answers before the caller starts waiting, and
 * checks the answer is still picked up quickly.
 */
package internal.intra.client.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import mas.channel.internal.client.InternalTxnServiceImpl;
import mas.channel.internal.client.WsMtpServiceTest;
import mas.transaction.TxnEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import security.EdcDecryptService;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WsMtpSvcServiceTest {
	@Autowired
	private WsMtpSvcService wsMtpSvcService;
	@Autowired
	private EdcDecryptService channelCipher;
	@Autowired
	private WsMtpSvcServiceImpl wsMtpSvcServiceImpl;
	@Autowired
	private InternalTxnServiceImpl internalTxnService;
	@Autowired
	private TxnEngine mas;

	/**
	 * The PIN goes in encrypted with the channel cipher. The trace is a parameter so a test can
	 * reuse it to hit the duplicate rule.
	 */
	private InternalCnpSvcTxnRequest purchase(String pan, String trace, String merchantId, String amt) {
		InternalCnpSvcTxnRequest req = new InternalCnpSvcTxnRequest();
		req.setTxnType("PUR");
		req.setPAN(pan);
		req.setCur("CNY");
		req.setAmt(new BigDecimal(amt));
		req.setMerchantId(merchantId);
		req.setMerchantName("Shop");
		req.setTerminalId("T0000002");
		req.setServiceChannelType("2");
		req.setServiceChannelTraceNo(trace);
		req.setEntryTime(new Date());
		req.setPassword(channelCipher.encryptTxnInfo("654321"));
		return req;
	}

	@Test
	public void storedValuePurchaseWithPinAndItsDuplicateRule() {
		// The 7 prefix digits plus the first 9 digits of nanoTime make a 16-digit card number that
		// changes between runs.
		String pan = "9559901" + String.valueOf(System.nanoTime()).substring(0, 9);
		String trace = "S" + System.nanoTime();
		InternalCnpSvcTxnResponse resp = wsMtpSvcService.processSvcCnp(purchase(pan, trace, "104110045110001", "20000.00"));
		assertEquals("51", resp.getResponseCode());
		assertEquals("余额不足", resp.getResponseTextMessage());

		// The refused trace is accepted when reused, so a refusal does not use it up. A balance of
		// 9975.00 after 25.00 means the card started at 10000.00 and the refused 20000.00 took
		// nothing.
		resp = wsMtpSvcService.processSvcCnp(purchase(pan, trace, "104110045110001", "25.00"));
		assertEquals("00", resp.getResponseCode());
		assertEquals("交易成功", resp.getResponseTextMessage());
		assertEquals(new BigDecimal("9975.00"), resp.getBalance());

		// The same trace gets B2 at the same merchant but 00 at another, so the duplicate check
		// uses both trace and merchant.
		assertEquals("B2", wsMtpSvcService.processSvcCnp(purchase(pan, trace, "104110045110001", "1.00")).getResponseCode());
		assertEquals("00", wsMtpSvcService.processSvcCnp(purchase(pan, trace, "104110045110002", "1.00")).getResponseCode());

		InternalCnpSvcTxnRequest noPin = purchase(pan, "S" + System.nanoTime(), "104110045110001", "1.00");
		noPin.setPassword(null);
		assertEquals("B0", wsMtpSvcService.processSvcCnp(noPin).getResponseCode());
	}

	@Test
	public void answerArrivingBeforeTheWaitIsNotLost() {
		String pan = "9559901" + String.valueOf(System.nanoTime()).substring(0, 9);
		wsMtpSvcServiceImpl.setInternalTxnService(WsMtpServiceTest.answeringBeforeTheWait(mas));
		// With a 3-second timeout, finishing in under 2000 ms shows the early answer was used
		// rather than the wait running out.
		wsMtpSvcServiceImpl.setWaitingRespTimeout(3);
		try {
			long start = System.currentTimeMillis();
			assertEquals("00", wsMtpSvcService.processSvcCnp(purchase(pan, "S" + System.nanoTime(), "104110045110001", "1.00"))
					.getResponseCode());
			assertTrue(System.currentTimeMillis() - start < 2000);
		} finally {
			wsMtpSvcServiceImpl.setInternalTxnService(internalTxnService);
			wsMtpSvcServiceImpl.setWaitingRespTimeout(20);
		}
	}
}
