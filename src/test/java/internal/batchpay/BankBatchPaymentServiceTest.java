/*
 * Spring integration tests of bank batch payments. batchPayment saves a batch with its details,
 * sends it to the MassoutPkiGateway bean and registers a SAF entry. The daemon later stores the
 * gateway's results on the details, pushes a response to the receiver bean and sets the batch
 * status to "1", and refused requests also get their answer through the receiver. Because results
 * arrive asynchronously, each test first calls batchPayment and then polls the DAOs, the
 * receiver's list and the SAF registrations through await. Helpers build requests whose reference
 * and order ids come from one shared counter.
 */
package internal.batchpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import internal.batchpay.inf.BankBatchPaymentRequest;
import internal.batchpay.inf.BankBatchPaymentResponse;
import internal.batchpay.inf.BankBatchPaymentService;
import internal.batchpay.inf.InnerBatchPaymentService;
import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.inf.BankPaymentResponseDetail;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchCond;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import com.bill99.source.BankBatchPaymentReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import com.bill99.fo.gateway.MassoutPkiGateway;

import watcher.saf.QuerySafRegisterCond;
import watcher.saf.SafService;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class BankBatchPaymentServiceTest {
	// merchant 104110045110001 of the merchant table, member code 10012138842
	private static final String MERCHANT_ID = "104110045110001";
	/**
	 * SAF registrations and retry requests name a batch by the reference "batchId|10012138842",
	 * which saf and retryRunsTheDaemonAgain build from this code.
	 */
	private static final String MEMBER_CODE = "10012138842";
	/**
	 * Seeded with the current time and incremented for every reference and order id, so no two ids
	 * of a run collide and none repeat the ids of earlier runs.
	 */
	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	@Autowired
	private BankBatchPaymentService service;
	@Autowired
	private InnerBatchPaymentService innerService;
	@Autowired
	private BankBatchPaymentReceiver receiver;
	@Autowired
	private MassoutPkiGateway gateway;
	@Autowired
	private SafService safService;
	@Autowired
	@Qualifier("internal.BankPaymentBatchDao")
	private BankPaymentBatchDao batchDao;
	@Autowired
	@Qualifier("internal.BankPaymentBatchDetailDao")
	private BankPaymentBatchDetailDao detailDao;

	@Test
	public void batchPaymentSavesSendsAndRegistersSaf() throws Exception {
		BankBatchPaymentRequest request = request("6222000011112222", "6222000011113333");
		service.batchPayment(request);
		BankPaymentBatch batch = batch(request);
		assertEquals("0", batch.getStatus());
		assertEquals("P", detail(request, 1).getTxnFlag());
		assertNotNull(gateway.getBatch(batch.getIdBankPaymentBatch().toString()));
		assertEquals(1, saf(batch, null).size());
	}

	@Test
	public void daemonStoresTheResultsSendsThemAndEndsTheBatch() throws Exception {
		BankBatchPaymentRequest request = request("6222000011112222", "");
		service.batchPayment(request);
		awaitEnd(request, 1);
		BankBatchPaymentResponse result = results(request).get(0);
		assertEquals("00", result.getResponseCode());
		assertEquals(1L, result.getSuccessPayNumber().longValue());
		assertEquals(1L, result.getFailedPayNumber().longValue());
		assertEquals(new BigDecimal("12.50"), result.getSuccessAmount());
		assertEquals(2, result.getDetails().size());
		assertEquals("S", detail(request, 0).getTxnFlag());
		assertEquals("F", detail(request, 1).getTxnFlag());
		assertEquals("1001", detail(request, 1).getResponseCode());
		assertEquals(1, saf(batch(request), "U").size());
	}

	@Test
	public void markedDetailsAreSkippedByTheDaemon() throws Exception {
		BankBatchPaymentRequest request = request("6222000011112222", "6222000011113333");
		service.batchPayment(request);
		// Marking by order id sets process mark "1" on the first detail. The ended batch then
		// reports only the second detail, and the marked one keeps flag "P".
		service.markPaymentDetail(Collections.singleton(request.getDetails().get(0).getOrderId()));
		assertEquals("1", detail(request, 0).getProcessMark());
		awaitEnd(request, 1);
		BankBatchPaymentResponse result = results(request).get(0);
		assertEquals(1, result.getDetails().size());
		assertEquals(request.getDetails().get(1).getOrderId(), result.getDetails().get(0).getOrderId());
		assertEquals("P", detail(request, 0).getTxnFlag());
	}

	@Test
	public void retryRunsTheDaemonAgain() throws Exception {
		BankBatchPaymentRequest request = request("6222000011112222");
		service.batchPayment(request);
		awaitEnd(request, 1);
		final BankPaymentBatch batch = batch(request);
		// The retry takes the same "batchId|memberCode" reference as SAF. It yields a second
		// response and a second "U" entry, and that response is read at index 1 because results
		// keeps receipt order.
		service.retryBankBatchQuery(batch.getIdBankPaymentBatch() + "|" + MEMBER_CODE);
		await(() -> results(request).size() == 2 && saf(batch, "U").size() == 2);
		assertEquals("00", results(request).get(1).getResponseCode());
	}

	@Test
	public void batchPaymentRefusals() throws Exception {
		// a repeated order id answers 01 and saves nothing
		BankBatchPaymentRequest first = request("6222000011112222");
		service.batchPayment(first);
		BankBatchPaymentRequest repeated = request("6222000011114444");
		repeated.getDetails().get(0).setOrderId(first.getDetails().get(0).getOrderId());
		service.batchPayment(repeated);
		await(() -> results(repeated).size() == 1);
		assertEquals("01", results(repeated).get(0).getResponseCode());
		assertTrue(batches(repeated).isEmpty());
		// no fee type answers 04 and saves nothing, not even for an order id already paid
		BankBatchPaymentRequest noFeeType = request("6222000011114444");
		noFeeType.getDetails().get(0).setOrderId(first.getDetails().get(0).getOrderId());
		noFeeType.setFeeType(" ");
		service.batchPayment(noFeeType);
		await(() -> results(noFeeType).size() == 1);
		assertEquals("04", results(noFeeType).get(0).getResponseCode());
		assertTrue(batches(noFeeType).isEmpty());
		// an unknown merchant answers 03
		BankBatchPaymentRequest unknown = request("6222000011112222");
		unknown.setMerchantId("999999999999999");
		service.batchPayment(unknown);
		await(() -> results(unknown).size() == 1);
		assertEquals("03", results(unknown).get(0).getResponseCode());
		// the gateway refuses totals that do not match the details: the batch is cancelled, every detail failed
		BankBatchPaymentRequest refused = request("6222000011112222", "6222000011113333");
		// The two details of 12.50 total 25.00 against a stated 1.00. The gateway answers F001,
		// the batch goes to "2", its details to "F", and the SAF query finds nothing.
		refused.setPayAmount(new BigDecimal("1.00"));
		service.batchPayment(refused);
		await(() -> results(refused).size() == 1);
		BankBatchPaymentResponse result = results(refused).get(0);
		assertEquals("F001", result.getResponseCode());
		assertEquals(2, result.getDetails().size());
		for (BankPaymentResponseDetail detail : result.getDetails()) {
			assertFalse(detail.isSuccessFlag());
		}
		assertEquals("2", batch(refused).getStatus());
		assertEquals("F", detail(refused, 1).getTxnFlag());
		assertTrue(saf(batch(refused), null).isEmpty());
	}

	@Test
	public void innerServiceCancelsWithTheResponseCodeAndQueriesTheGateway() throws Exception {
		// savePaymentBatch only stores the batch without sending it. Cancelling with a response
		// writes its code E9 onto the detail along with flag "F" and process mark "1", and the
		// unknown id -1 must return without throwing.
		BankBatchPaymentRequest request = request("6222000011112222");
		BankPaymentBatch batch = innerService.savePaymentBatch(request);
		BankBatchPaymentResponse response = new BankBatchPaymentResponse();
		response.setResponseCode("E9");
		innerService.cancelPaymentBatch(batch.getIdBankPaymentBatch(), response);
		assertEquals("2", batch(request).getStatus());
		BankPaymentBatchDetail detail = detail(request, 0);
		assertEquals("F", detail.getTxnFlag());
		assertEquals("1", detail.getProcessMark());
		assertEquals("E9", detail.getResponseCode());
		innerService.cancelPaymentBatch(-1L);
		// the batch never went to the gateway
		PmdBankBatchQueryRequest query = new PmdBankBatchQueryRequest();
		query.setBatchNo(batch.getIdBankPaymentBatch().toString());
		query.setMemberCode(MEMBER_CODE);
		query.setFeatureCode("F91");
		assertEquals("B002", innerService.bankPaymentQuery(query).getErrorCode());
	}

	private BankBatchPaymentRequest request(String... accounts) {
		// Builds a request for the fixed merchant with source "mas", currency RMB and the payer
		// fee type. Each account given adds one detail of 12.50 under a fresh order id, so
		// request(a, b) has two details.
		BankBatchPaymentRequest request = new BankBatchPaymentRequest();
		request.setMerchantId(MERCHANT_ID);
		request.setSourceSystemId("mas");
		request.setCurrencyCode("RMB");
		request.setOrderTime(new Date());
		request.setFeeType(BankBatchPaymentRequest.FEE_TYPE_PAYER);
		request.setPaymentReferenceNo("batch-" + ids.incrementAndGet());
		// the totals are not set: each added detail counts from zero
		for (String account : accounts) {
			BankPaymentRequestDetail detail = new BankPaymentRequestDetail();
			detail.setOrderId("order-" + ids.incrementAndGet());
			detail.setPayAmount(new BigDecimal("12.50"));
			detail.setBankCardNumber(account);
			detail.setBankName("工商银行");
			detail.setPayeeName("张三");
			request.addPaymentRequestDetail(detail);
		}
		return request;
	}

	private List<BankPaymentBatch> batches(BankBatchPaymentRequest request) {
		QueryBankPaymentBatchCond cond = new QueryBankPaymentBatchCond();
		cond.setPaymentReferenceNo(request.getPaymentReferenceNo());
		// Finds batches by payment reference. The refusal cases expect an empty list, since a
		// refused request stores no batch.
		return batchDao.query(cond, 0, -1);
	}

	private BankPaymentBatch batch(BankBatchPaymentRequest request) {
		// Takes the first match, so it throws IndexOutOfBoundsException when nothing was stored
		// for the reference.
		return batches(request).get(0);
	}

	private BankPaymentBatchDetail detail(BankBatchPaymentRequest request, int index) {
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		// Looks up the stored detail by the order id of the request's detail at that index, so the
		// index follows the order in which the accounts were passed.
		cond.setOrderId(request.getDetails().get(index).getOrderId());
		return detailDao.query(cond, 0, -1).get(0);
	}

	private List<?> saf(BankPaymentBatch batch, String status) {
		QuerySafRegisterCond cond = new QuerySafRegisterCond();
		// Uses the same reference format that retryBankBatchQuery takes. Callers pass null right
		// after sending and "U" once the batch has ended.
		cond.setReference(batch.getIdBankPaymentBatch() + "|" + MEMBER_CODE);
		cond.setStatus(status);
		return safService.querySafRegister(cond, 0, -1).getElements();
	}

	private List<BankBatchPaymentResponse> results(BankBatchPaymentRequest request) {
		List<BankBatchPaymentResponse> found = new ArrayList<BankBatchPaymentResponse>();
		// The receiver keeps every response it got. Filtering by reference keeps them in receipt
		// order and separates this request from others sent in the same run.
		for (BankBatchPaymentResponse response : receiver.getReceived()) {
			if (request.getPaymentReferenceNo().equals(response.getPaymentReferenceNo())) {
				found.add(response);
			}
		}
		return found;
	}

	/** Waits until the daemon ended the batch and the receiver got count results. */
	private void awaitEnd(BankBatchPaymentRequest request, int count) throws Exception {
		// Status "1" marks a batch the daemon ended, as against "0" saved and "2" cancelled in the
		// other tests.
		await(() -> "1".equals(batch(request).getStatus()) && results(request).size() == count);
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Checks up to 200 times with 100 ms pauses, about 20 s in all; a condition that turns
		// true at the third check returns after some 200 ms. The final call turns a timeout into a
		// failed assertion, and it still passes a condition that became true after the last pause.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.call());
	}
}
