/*
 * Tests payments through PaymentService. A success is stored with status 1, its pay reference and
 * one log entry, and repeating a paid id returns the stored result, while a changed amount is
 * refused. A server refusal stores status 2 with the server's code and may be tried again. A reply
 * whose MAC fails the key leaves status 0, and an attempt left at status 0 is resolved by querying
 * the server. A last test pages through stored payments by account, status, payee and execution
 * time.
 */
package internal.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import internal.payment.dao.PaymentListDao;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PaymentServiceTest {
	/**
	 * Key against which reply MACs are checked; passing "bad-key" instead makes that check fail.
	 */
	private static final String KEY = "inner-key-10012138842";

	@Autowired
	private PaymentService paymentService;
	@Autowired
	@Qualifier("internal.payment.PaymentListDao")
	private PaymentListDao paymentListDao;
	@Autowired
	@Qualifier("internal.payment.PaymentEngine")
	private PaymentEngine paymentEngine;

	/**
	 * The payee account is built from the payer account, so one payer value links a payer's
	 * payments and payees for the query test.
	 */
	private static PaymentRequest request(String paymentId, String payerAcctNo, String amt, String key) {
		PaymentRequest req = new PaymentRequest();
		req.setPaymentId(paymentId);
		req.setMemberCode("10012138842");
		req.setPayForInnerKey(key);
		req.setPayer("payer");
		req.setPayerAcctNo(payerAcctNo);
		req.setPayee("payee");
		req.setPayeeAcctNo("payee-" + payerAcctNo);
		req.setCurrencyCode("CNY");
		req.setAmt(new BigDecimal(amt));
		req.setDescription("settlement");
		return req;
	}

	@Test
	public void paysThroughThePayForInnerServer() throws Exception {
		String id = "P" + System.nanoTime();
		PaymentResponse resp = paymentService.pay(request(id, "A" + id, "12.34", KEY));
		assertTrue(resp.isSuccessFlag());
		assertNotNull(resp.getPayRef());
		assertEquals(new BigDecimal("12.34"), resp.getAmt());
		assertEquals("CNY", resp.getCurrencyCode());
		PaymentList stored = paymentListDao.get(id);
		// Status 1 on both the list and its single log marks a completed payment.
		assertEquals("1", stored.getStatus());
		assertEquals(resp.getPayRef(), stored.getPayRef());
		assertEquals(1, stored.getLogs().size());
		assertEquals("1", stored.getLogs().get(0).getStatus());
	}

	@Test
	public void repeatsRefusalsAndUnknownOutcomes() throws Exception {
		String id = "R" + System.nanoTime();
		String payRef = paymentService.pay(request(id, "A" + id, "8.00", KEY)).getPayRef();
		// the same id again: the stored success, no second attempt
		PaymentResponse again = paymentService.pay(request(id, "A" + id, "8", KEY));
		// A stored 8.00 matched by a request for 8 counts as the same payment, so the amounts are
		// compared by value and not by scale.
		assertTrue(again.isSuccessFlag());
		assertEquals(payRef, again.getPayRef());
		assertEquals(1, paymentListDao.get(id).getLogs().size());
		try {
			// 8.01 under an id already paid at 8.00 is a different payment and is refused with
			// B.MCS.PAY.0002.
			paymentService.pay(request(id, "A" + id, "8.01", KEY));
			fail();
		} catch (AppBizException e) {
			assertEquals("B.MCS.PAY.0002", e.getCode());
		}

		// refused by the server (amount not positive): status 2 and its code; the same pay again is a new attempt
		String refusedId = "F" + System.nanoTime();
		PaymentResponse refused = paymentService.pay(request(refusedId, "A" + refusedId, "0.00", KEY));
		assertFalse(refused.isSuccessFlag());
		assertEquals("1012", refused.getResultCode());
		PaymentList stored = paymentListDao.get(refusedId);
		assertEquals("2", stored.getStatus());
		assertEquals("1012", stored.getResult());
		// Repeating the refused payment adds a second log, unlike the repeated success above,
		// which kept one.
		paymentService.pay(request(refusedId, "A" + refusedId, "0.00", KEY));
		assertEquals(2, paymentListDao.get(refusedId).getLogs().size());

		// a reply whose MAC does not check with the key (here a wrong key) is refused; the attempt stays at status 0
		String unsignedId = "V" + System.nanoTime();
		try {
			paymentService.pay(request(unsignedId, "A" + unsignedId, "3.00", "bad-key"));
			fail();
		} catch (AppBizException e) {
			assertEquals("B.MCS.PAY.0004", e.getCode());
		}
		// The reply could not be verified, so the record stays at 0, neither paid nor refused.
		assertEquals("0", paymentListDao.get(unsignedId).getStatus());
		try {
			// Queries check the reply MAC too, so the wrong key fails even for an id that was
			// paid.
			paymentEngine.queryPayment("10012138842", "bad-key", id);
			fail();
		} catch (AppBizException e) {
			assertEquals("B.MCS.PAY.0004", e.getCode());
		}

		// an attempt left at status 0 that the server booked: answered by a query
		String unknownId = "U" + System.nanoTime();
		PaymentRequest req = request(unknownId, "A" + unknownId, "4.00", KEY);
		// Books the payment on the server through the engine alone, so the server knows the id
		// while no local record exists yet.
		String booked = paymentEngine.payment(req).getPayRef();
		// A record left as by an interrupted attempt: status 0 with one empty log.
		PaymentList interrupted = new PaymentList();
		interrupted.setPaymentId(unknownId);
		interrupted.setCurrencyCode("CNY");
		interrupted.setAmt(new BigDecimal("4.00"));
		interrupted.setStatus("0");
		interrupted.addLog(new PaymentLog());
		paymentListDao.add(interrupted);
		// Seeing status 0, pay asks the server and returns the reference already booked, and the
		// record moves to status 1.
		PaymentResponse queried = paymentService.pay(req);
		assertTrue(queried.isSuccessFlag());
		assertEquals(booked, queried.getPayRef());
		assertEquals("1", paymentListDao.get(unknownId).getStatus());
	}

	@Test
	public void queryFindsByAccountStatusAndTimePaged() throws Exception {
		String payer = "Q" + System.nanoTime();
		paymentService.pay(request(payer + "-1", payer, "1.00", KEY));
		paymentService.pay(request(payer + "-2", payer, "2.00", KEY));
		// The 0.00 payment is refused with status 2, so two of the three rows have status 1.
		paymentService.pay(request(payer + "-3", payer, "0.00", KEY));
		QueryPaymentListCond cond = new QueryPaymentListCond();
		cond.setPayerAcctNo(payer);
		cond.setStatus("1");
		// Both bounds are set after the payments and still match them, while a start one day later
		// (86400000 ms) matches none.
		cond.setStartExeTime(new Date());
		cond.setEndExeTime(new Date());
		// Offset 0 with page size 1 returns one element while getCount still reports both matches;
		// size -1 is used below to take every match.
		QueryResult<PaymentList> page = paymentService.query(cond, 0, 1);
		assertEquals(2, page.getCount());
		assertEquals(1, page.getElements().size());
		assertEquals(payer, page.getElements().get(0).getPayerAcctNo());
		cond.setStatus("2");
		assertEquals(payer + "-3", paymentService.query(cond, 0, -1).getElements().get(0).getPaymentId());
		cond.setStatus(null);
		cond.setPayeeAcctNo("payee-" + payer);
		assertEquals(3, paymentService.query(cond, 0, -1).getCount());
		cond.setStartExeTime(new Date(System.currentTimeMillis() + 86400000L));
		assertEquals(0, paymentService.query(cond, 0, -1).getCount());
	}
}
