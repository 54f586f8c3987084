/*
 * Tests batch bank payments. BankPaymentService.pay is not awaited for a result; instead the pay
 * helper polls SourceSystemReceiver until a new response for the batch's source system appears.
 * Details paid by the bank-name constant and by bank card must be stored with flag S and their
 * deal id, under a batch with status 1. A repeated batch is refused with 01 and its detail stored
 * only once. A detail with the wrong merchant key is stored as F with 7009, while its batch still
 * answers 00.
 */
package internal.payment.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com._99im.stage_rd.seashell_apipay.services.BatchPayWS.BatchPay;
import com.bill99.seashell.domain.dto.complatible.BankRequestBean;
import com.bill99.source.SourceSystemReceiver;

import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentRequest;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.inf.BankPaymentResponse;
import internal.payment.inf.BankPaymentResponseDetail;
import internal.payment.inf.BankPaymentService;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class BankPaymentServiceTest {
	private static final String PAYER = "10012138842";

	@Autowired
	private BankPaymentService bankPaymentService;
	@Autowired
	private SourceSystemReceiver receiver;
	@Autowired
	@Qualifier("internal.BankPaymentBatchDao")
	private BankPaymentBatchDao batchDao;
	@Autowired
	@Qualifier("internal.BankPaymentBatchDetailDao")
	private BankPaymentBatchDetailDao detailDao;

	private static BankPaymentRequestDetail detail(String orderId, String bankName, String key) {
		BankPaymentRequestDetail detail = new BankPaymentRequestDetail();
		detail.setOrderId(orderId);
		detail.setBankName(bankName);
		detail.setBranchBankName("branch");
		detail.setProvince("province");
		detail.setCity("city");
		detail.setBankCardNumber("6222" + orderId);
		detail.setPayeeName("payee");
		detail.setPayAmount(new BigDecimal("12.50"));
		detail.setPayerAcctNo(PAYER);
		detail.setPayerMerchantKey(key);
		return detail;
	}

	/**
	 * Counts this source's answers before sending, so earlier answers for the same source are not
	 * mistaken for the new one. Polls 100 times at 100 ms, about 10 s, before failing.
	 */
	private BankPaymentResponse pay(String source, BankPaymentRequestDetail... details) throws Exception {
		BankPaymentRequest req = new BankPaymentRequest();
		req.setSourceSystemId(source);
		req.setPayNum((long) details.length);
		req.setDetails(Arrays.asList(details));
		int before = answers(source, null);
		bankPaymentService.pay(req);
		for (int i = 0; i < 100; i++) {
			// The one-element array lets answers return the latest matching response along with
			// the count.
			BankPaymentResponse[] last = new BankPaymentResponse[1];
			if (answers(source, last) > before) {
				return last[0];
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no answer for " + source);
	}

	/**
	 * Counts received responses for the source system. When last is non-null it also keeps the
	 * last match in list order; null asks for the count only.
	 */
	private int answers(String source, BankPaymentResponse[] last) {
		int n = 0;
		for (Object o : receiver.getReceived()) {
			if (o instanceof BankPaymentResponse && source.equals(((BankPaymentResponse) o).getSourceSystemId())) {
				n++;
				if (last != null) {
					last[0] = (BankPaymentResponse) o;
				}
			}
		}
		return n;
	}

	private BankPaymentBatchDetail stored(String orderId) {
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setOrderId(orderId);
		cond.setOrders("idBankPaymentBatchDetail-");
		return detailDao.getFirst(cond);
	}

	@Test
	public void paysEachDetailToAnAccountOrABankCard() throws Exception {
		String id = "B" + System.nanoTime();
		// The first detail uses the bank-name constant from BankPaymentRequestDetail and the
		// second a plain bank name, covering both routes.
		BankPaymentResponse answer = pay(id, detail(id + "-1", BankPaymentRequestDetail.BILL99_BANK_NAME, "batch-key-" + PAYER),
				detail(id + "-2", "bank", "batch-key-" + PAYER));
		assertEquals("00", answer.getResponseCode());
		assertEquals(2, answer.getDetails().size());
		for (BankPaymentResponseDetail d : answer.getDetails()) {
			assertTrue(d.isSuccessFlag());
			BankPaymentBatchDetail stored = stored(d.getOrderId());
			assertEquals("S", stored.getTxnFlag());
			assertEquals(d.getDealId(), stored.getDealId());
			assertEquals("1", batchDao.get(stored.getIdBankPaymentBatch()).getStatus());
		}
		assertNotNull(answer.getDetails().get(0).getDealId());
		// Reads what was sent for the card detail: province and city arrive joined without a
		// separator as provincecity, and the branch name is in kaihuhang.
		BankRequestBean toCard = (BankRequestBean) BatchPay.deal(PAYER, id + "-2");
		assertEquals("provincecity", toCard.getProvince_city());
		assertEquals("branch", toCard.getKaihuhang());
		assertEquals("6222" + id + "-2", toCard.getBankCardNumber());
	}

	@Test
	public void refusesRepeatsAndKeepsRefusedDetails() throws Exception {
		String id = "R" + System.nanoTime();
		BankPaymentRequestDetail paid = detail(id + "-1", "bank", "batch-key-" + PAYER);
		// The same detail and source sent twice: the second answer is 01, and the order id still
		// has one stored row.
		pay(id, paid);
		BankPaymentResponse repeat = pay(id, paid);
		assertEquals("01", repeat.getResponseCode());
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setOrderId(id + "-1");
		assertEquals(1, detailDao.query(cond, 0, -1).size());

		// pay counts answers first, so this third answer for the same source is told apart from
		// the two before it.
		BankPaymentResponse refused = pay(id, detail(id + "-2", "bank", "wrong-key"));
		// The batch is accepted with 00 while its only detail fails; the detail keeps 7009 and
		// flag F.
		assertEquals("00", refused.getResponseCode());
		assertFalse(refused.getDetails().get(0).isSuccessFlag());
		assertEquals("7009", refused.getDetails().get(0).getResultCode());
		assertEquals("F", stored(id + "-2").getTxnFlag());
		assertEquals("7009", stored(id + "-2").getResponseCode());
	}
}
