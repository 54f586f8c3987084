/*
 * Integration tests of authorised debits. A protocol is registered and its signed authorisation
 * request is posted. The payer's confirmation is played by an HTTPS post to the gateway's auth
 * page, after which receiveAuthDebit activates the protocol and notifies the source system through
 * a response subscription. DebitTxnClientImpl handles 0D100, 0P200 purchase and 0D210 cancel
 * transactions, while SAF jobs finish authorisations and purchases in the background, so the tests
 * poll with await. Activating a protocol sets the earlier active one of the same orgPartyId to
 * status "5", and each test registers fresh protocols under orgPartyId 1001 or 1002.
 */
package internal.debit.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import internal.debit.DebitProtocol;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitService;
import internal.debit.inf.DebitTxnResponseProcessor;
import internal.debit.model.AuthDebitRegisterRequest;
import internal.debit.model.AuthDebitRegisterResponse;
import internal.debit.model.AuthDebitRequest;
import internal.debit.model.AuthDebitResponse;
import internal.debit.model.DebitTxnCtrl;
import internal.payment.GatewayForwardList;
import internal.payment.dao.GatewayForwardListDao;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mas.channel.TxnToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

import steel.base.AppBizException;
import steel.share.https.SimpleHttpsClient;
import steel.util.BeanConvert;
import steel.util.DateUtil;
import watcher.saf.QuerySafRegisterCond;
import watcher.saf.SafService;

/** The debit jobs as the source systems, the gateway's side and the SAF watcher call them, against the gateway stand-in. */
@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DebitJobsTest {
	static final String MERCHANT = "1001213884201";

	@Autowired DebitService debitService;
	@Autowired DebitSecurityService debitSecurityService;
	@Autowired DebitTxnClientImpl client;
	@Autowired @Qualifier("internal.debit.GatewayForwardList") GatewayForwardListDao gflDao;
	@Autowired SafService safService;
	@Autowired SimpleHttpsClient http;
	/**
	 * Auth page URL that confirm posts the signed request to.
	 */
	@Value("${debit.gateway.authPage}") String gatewayAuthPage;
	/** the merchant's key, shared with the gateway */
	@Value("${remit.key}") String key;

	@Test
	public void registerAuthDebitStoresTheProtocolAndItsKeys() throws Exception {
		AuthDebitRegisterRequest req = request(1001L, "6222020200112233");
		AuthDebitRegisterResponse resp = debitService.registerAuthDebit(req);
		// The register token is the protocol's numeric id as a string.
		DebitProtocol d = debitService.getDebitProtocol(Long.valueOf(resp.getRegisterToken()));
		assertEquals("0", d.getDebitStatus());
		assertEquals(resp.getRegisterToken(), d.getRequestId());
		assertEquals("0001.1001", d.getOrgHierarchyNo());
		assertEquals(key, d.getTunnelData("authKey"));
		assertEquals(resp.getMac(), d.getTunnelData("authMac"));
		// The request asked for a start one second in the past, yet the stored start lies more
		// than 60 s after now.
		assertTrue(d.getDebitStartTime().after(new Date(System.currentTimeMillis() + 60000)));
		// DebitSecurityService: the keys are the request's, the MAC is the request's
		assertEquals(resp.getMac(), debitSecurityService.genAuthDebitMac(req));
		assertEquals(key, debitSecurityService.getAuthDebitKey(d.getIdDebitProtocol()));
		assertEquals(key, debitSecurityService.getPurchaseKey(d.getIdDebitProtocol()));
		// encryptAuthKey hands the key back unchanged in this context.
		assertEquals("k1", debitSecurityService.encryptAuthKey("k1"));
		try {
			debitSecurityService.getPurchaseKey(-1L);
			fail();
		} catch (AppBizException e) {
			assertEquals("B.DEBIT.0003", e.getCode());
		}
		// A null key is rejected with an IllegalArgumentException carrying exactly this message.
		req.setKey(null);
		try {
			debitService.registerAuthDebit(req);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Key must not be null", e.getMessage());
		}
	}

	@Test
	public void postAuthDebitSignsTheRequestAndRegistersTheSaf() throws Exception {
		Long id = register(1001L, "6222020200112234");
		// Posting records the client IP, a forward list entry of type "authDebit" with flag "D",
		// and one "debit_auth" SAF registration.
		AuthDebitRequest auth = debitService.postAuthDebit(id, "10.1.2.3");
		assertEquals(String.valueOf(id), auth.getRequestId());
		assertEquals("10.1.2.3", debitService.getDebitProtocol(id).getClientIp());
		GatewayForwardList gfl = gflDao.getGatewayForwardList(auth.getRequestId(), "authDebit");
		assertEquals("D", gfl.getTxnFlag());
		assertEquals(1, saf("debit_auth", gfl, null));
		// the gateway takes the signature
		assertEquals("10", confirm(auth).getDealResult());
		// Once the protocol is active, it cannot be posted for authorisation again and fails with
		// B.DEBIT.0004.
		debitService.activeDebitProtocol(id);
		try {
			debitService.postAuthDebit(id, "10.1.2.3");
			fail();
		} catch (AppBizException e) {
			assertEquals("B.DEBIT.0004", e.getCode());
		}
	}

	@Test
	public void receiveAuthDebitActivatesTheProtocolAndTellsTheSourceSystem() throws Exception {
		// The older protocol of the same orgPartyId is made active first, so that receiving the
		// new one can be seen to set it to "5".
		Long older = register(1002L, "6222020200112239");
		debitService.activeDebitProtocol(older);
		Long id = register(1002L, "6222020200112235");
		AuthDebitResponse resp = confirm(debitService.postAuthDebit(id, "10.1.2.3"));
		String mac = resp.getSignMsg();
		// Appending one character breaks the signature and gives B.DEBIT.0005. The listener is
		// only subscribed afterwards, so this refused response cannot feed it.
		resp.setSignMsg(mac + "0");
		try {
			debitService.receiveAuthDebit(resp);
			fail();
		} catch (AppBizException e) {
			assertEquals("B.DEBIT.0005", e.getCode());
		}
		resp.setSignMsg(mac);
		// Subscribing before receiveAuthDebit means the notice cannot go out before anyone
		// listens. The trace number part of the token is the literal text null.
		BlockingQueue<DebitTxnCtrl> told = listen("1002|0D200|null");
		debitService.receiveAuthDebit(resp);
		DebitProtocol d = debitService.getDebitProtocol(id);
		assertEquals("1", d.getDebitStatus());
		assertEquals(resp.getDebitProtocolId(), d.getDebitProtocolId());
		assertEquals("S", gflDao.getGatewayForwardList(d.getRequestId(), "authDebit").getTxnFlag());
		assertEquals("5", debitService.getDebitProtocol(older).getDebitStatus());
		DebitTxnCtrl notice = told.poll(10, TimeUnit.SECONDS);
		assertEquals("00", notice.getResponseCode());
		assertEquals(String.valueOf(id), notice.getRequestId());
		// the notice carries the deal time and protocol id the gateway gave
		assertEquals(d.getDealTime().getTime(), notice.getDealTime().getTime());
		assertEquals(resp.getDebitProtocolId(), notice.getDebitProtocolId());
		// the payer gave no bank account: the gateway fails the authorisation
		Long failed = register(1002L, null);
		resp = confirm(debitService.postAuthDebit(failed, "10.1.2.3"));
		debitService.receiveAuthDebit(resp);
		d = debitService.getDebitProtocol(failed);
		assertEquals("2", d.getDebitStatus());
		assertEquals("20001", d.getErrorCode());
		assertEquals("F", gflDao.getGatewayForwardList(d.getRequestId(), "authDebit").getTxnFlag());
	}

	@Test
	public void protocolQueriesAndAdmin() throws Exception {
		DebitProtocol a = active(1001L);
		// Receiving b's authorisation sets a, the earlier active protocol of 1001, to "5", so only
		// b is active.
		DebitProtocol b = active(1001L);
		assertEquals("5", debitService.getDebitProtocol(a.getIdDebitProtocol()).getDebitStatus());
		assertEquals(b.getIdDebitProtocol(), debitService.getActiveDebitProtocol(1001L).getIdDebitProtocol());
		assertEquals(b.getIdDebitProtocol(), debitService.getDebitProtocolByProtocolId(b.getDebitProtocolId()).getIdDebitProtocol());
		QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
		cond.setMerchantAcctId(MERCHANT);
		cond.setRequestId(a.getRequestId());
		assertEquals(1, debitService.queryDebitProtocol(cond, 0, 10).getCount());
		// end dates take the whole end day
		cond.setEndRequestTime(a.getRequestTime());
		cond.setEndDebitStartTime(a.getDebitStartTime());
		cond.setEndDebitEndTime(a.getDebitEndTime());
		assertEquals(1, debitService.queryDebitProtocol(cond, 0, 10).getCount());
		// Pausing b leaves orgPartyId 1001 with no active protocol. Reactivating a then sets b to
		// "5".
		debitService.pauseDebitProtocol(b.getIdDebitProtocol());
		assertNull(debitService.getActiveDebitProtocol(1001L));
		debitService.activeDebitProtocol(a.getIdDebitProtocol());
		assertEquals(a.getIdDebitProtocol(), debitService.getActiveDebitProtocol(1001L).getIdDebitProtocol());
		assertEquals("5", debitService.getDebitProtocol(b.getIdDebitProtocol()).getDebitStatus());
	}

	@Test
	public void debitTxnClientAnswersEachTxnType() throws Exception {
		Long id = register(1001L, "6222020200112236");
		AuthDebitRequest auth = debitService.postAuthDebit(id, "10.1.2.3");
		// The protocol id the gateway assigns on confirmation is the one 0D100 stores on the
		// protocol.
		String protocolId = confirm(auth).getDebitProtocolId();
		// 0D100: the binding the gateway holds activates the protocol
		DebitTxnCtrl r = client.processTxn(txn("0D100", 1001L, id));
		assertEquals("00", r.getResponseCode());
		assertEquals("1", r.getDebitStatus());
		assertEquals(protocolId, debitService.getDebitProtocol(id).getDebitProtocolId());
		// 0P200: the gateway takes the purchase
		DebitTxnCtrl purchase = purchase(1001L, id);
		r = client.processTxn(purchase);
		assertEquals("C0", r.getResponseCode());
		// The listener is subscribed under the trace number just returned, since the purchase
		// result comes later. C0 leaves the forward list flag at "D".
		BlockingQueue<DebitTxnCtrl> told = listen("1001|0P200|" + r.getRequestTraceNo());
		assertEquals("D", gflDao.getGatewayForwardList(purchase.getOrderId(), "debit_pur").getTxnFlag());
		// a repeated order id is refused by the gateway
		r = client.processTxn(purchase);
		assertEquals("96", r.getResponseCode());
		assertEquals("10003", r.getErrorCode());
		assertEquals("订单号重复", r.getErrorMessage());
		// 0D210: the gateway cancels the binding
		r = client.processTxn(txn("0D210", 1001L, id));
		assertEquals("00", r.getResponseCode());
		assertEquals("3", debitService.getDebitProtocol(id).getDebitStatus());
		assertEquals("S", gflDao.getGatewayForwardList(String.valueOf(id), "authDebit").getTxnFlag());
		// a query while the gateway still reports the binding leaves the protocol cancelled
		client.processTxn(txn("0D100", 1001L, id));
		assertEquals("3", debitService.getDebitProtocol(id).getDebitStatus());
		// the purchase is then settled as failed: the source system is told 0P200 "96"
		assertEquals("96", told.poll(10, TimeUnit.SECONDS).getResponseCode());
		await(() -> "F".equals(gflDao.getGatewayForwardList(purchase.getOrderId(), "debit_pur").getTxnFlag()));
	}

	@Test
	public void debitTxnClientErrors() throws Exception {
		// An unknown transaction type answers 96 in both the response code and the error code.
		DebitTxnCtrl r = client.processTxn(txn("0X999", 1001L, 1L));
		assertEquals("96", r.getResponseCode());
		assertEquals("96", r.getErrorCode());
		// the reply goes out under the protocol's orgPartyId, not the one asked: no answer in time
		Long id = register(1002L, "6222020200112237");
		// The timeout is cut to 1.5 s to keep the wait short, and it is restored in finally so
		// later tests see DEFAULT_TIMEOUT. 68 is the answer when nothing came back in time.
		ReflectionTestUtils.setField(client, "txnTimeout", 1500L);
		try {
			r = client.processTxn(txn("0D100", 1001L, id));
		} finally {
			ReflectionTestUtils.setField(client, "txnTimeout", DebitTxnClientImpl.DEFAULT_TIMEOUT);
		}
		assertEquals("68", r.getResponseCode());
	}

	@Test
	public void safAuthDebitActivatesWhatThePayerConfirmed() throws Exception {
		Long id = register(1002L, "6222020200112238");
		// Only confirm is called, not receiveAuthDebit, so the SAF watcher must itself bring the
		// protocol to "1" and the forward list entry to "S". That leaves its registration in
		// status "U".
		confirm(debitService.postAuthDebit(id, "10.1.2.3"));
		await(() -> "1".equals(debitService.getDebitProtocol(id).getDebitStatus()));
		// await returns the entry itself once its flag is "S"; null means keep polling.
		GatewayForwardList gfl = await(() -> {
			GatewayForwardList g = gflDao.getGatewayForwardList(String.valueOf(id), "authDebit");
			return "S".equals(g.getTxnFlag()) ? g : null;
		});
		assertEquals(1, saf("debit_auth", gfl, "U"));
	}

	@Test
	public void safDebitPurchaseSettlesTheDeal() throws Exception {
		DebitProtocol p = active(1002L);
		DebitTxnCtrl purchase = purchase(1002L, p.getIdDebitProtocol());
		DebitTxnCtrl r = client.processTxn(purchase);
		assertEquals("C0", r.getResponseCode());
		// poll waits up to 10 s, and a null from it would fail the later response code check with
		// NullPointerException.
		DebitTxnCtrl done = listen("1002|0P200|" + r.getRequestTraceNo()).poll(10, TimeUnit.SECONDS);
		GatewayForwardList gfl = gflDao.getGatewayForwardList(purchase.getOrderId(), "debit_pur");
		assertEquals(1, saf("debit_purchase", gfl, "U"));
		assertEquals("00", done.getResponseCode());
		// compareTo ignores scale, so 12.34 and 12.340 both match.
		assertEquals(0, new BigDecimal("12.34").compareTo(done.getDealOrderAmt()));
		assertNotNull(done.getDealId());
		await(() -> "S".equals(gflDao.getGatewayForwardList(purchase.getOrderId(), "debit_pur").getTxnFlag()));
	}

	static DebitTxnCtrl txn(String txnType, Long orgPartyId, Long id) {
		DebitTxnCtrl txn = new DebitTxnCtrl();
		txn.setTxnType(txnType);
		txn.setOrgPartyId(orgPartyId);
		txn.setIdDebitProtocol(id);
		// The request id is the protocol id as a string, which is the key under which the
		// authDebit forward list entry is read.
		txn.setRequestId(String.valueOf(id));
		return txn;
	}

	static DebitTxnCtrl purchase(Long orgPartyId, Long id) {
		DebitTxnCtrl txn = txn("0P200", orgPartyId, id);
		// The letter P, the protocol id, a dash and nanoTime make each call's order id new; only
		// reusing the same object repeats it.
		txn.setOrderId("P" + id + "-" + System.nanoTime());
		txn.setOrderAmt(new BigDecimal("12.34"));
		txn.setRequestTime(new Date());
		return txn;
	}

	AuthDebitRegisterRequest request(Long orgPartyId, String payerBankAcctId) {
		AuthDebitRegisterRequest req = new AuthDebitRegisterRequest();
		req.setOrgPartyId(orgPartyId);
		req.setMerchantAcctId(MERCHANT);
		req.setKey(key);
		req.setSourceSystemId("internal");
		req.setProductName("水费代扣");
		req.setPayerName("张三");
		req.setPayerBankId("ICBC");
		req.setPayerBankAcctId(payerBankAcctId);
		// The start is one second in the past and the end one year ahead via DateUtil.rollDate. A
		// null bank account makes the gateway fail the authorisation.
		req.setDebitStartTime(new Date(System.currentTimeMillis() - 1000));
		req.setDebitEndTime(DateUtil.rollDate(new Date(), Calendar.YEAR, 1));
		return req;
	}

	Long register(Long orgPartyId, String payerBankAcctId) throws Exception {
		return Long.valueOf(debitService.registerAuthDebit(request(orgPartyId, payerBankAcctId)).getRegisterToken());
	}

	/** The payer confirms the signed request on the gateway's auth page; the answer is the gateway's result. */
	AuthDebitResponse confirm(AuthDebitRequest auth) throws Exception {
		// The auth request's properties are posted as a form map with a 5 s timeout, and the body
		// is read as name=value pairs joined by &.
		String body = http.postRequest(gatewayAuthPage, BeanConvert.convertToMap(auth, null), 5000).getResponseBody();
		BeanWrapperImpl resp = new BeanWrapperImpl(new AuthDebitResponse());
		for (String field : body.split("&")) {
			// Splitting at the first = only keeps any = inside values, which are decoded from
			// UTF-8: "dealResult=10&signMsg=a%3D" gives dealResult 10 and signMsg a=. A pair
			// without = throws ArrayIndexOutOfBoundsException, and an unknown name fails in
			// BeanWrapperImpl.
			String[] nv = field.split("=", 2);
			resp.setPropertyValue(nv[0], URLDecoder.decode(nv[1], "UTF-8"));
		}
		return (AuthDebitResponse) resp.getWrappedInstance();
	}

	/** A protocol registered, authorised by its payer and received. */
	DebitProtocol active(Long orgPartyId) throws Exception {
		Long id = register(orgPartyId, "6222020200119999");
		// The protocol is registered, posted, confirmed and received in that order. The one
		// returned therefore has status "1" and replaces any active protocol of the same
		// orgPartyId.
		debitService.receiveAuthDebit(confirm(debitService.postAuthDebit(id, "10.1.2.3")));
		return debitService.getDebitProtocol(id);
	}

	/** The SAF registrations of the forward list entry, in the status given (null: any). */
	long saf(String safType, GatewayForwardList gfl, String status) {
		QuerySafRegisterCond cond = new QuerySafRegisterCond();
		cond.setSafType(safType);
		// The SAF reference is the forward list entry's id as a string, and the count is returned
		// rather than the elements.
		cond.setReference(String.valueOf(gfl.getIdGatewayForwardList()));
		cond.setStatus(status);
		return safService.querySafRegister(cond, 0, -1).getCount();
	}

	/** The answers to the source system under the token orgPartyId|txnType|requestTraceNo. */
	BlockingQueue<DebitTxnCtrl> listen(final String token) {
		final BlockingQueue<DebitTxnCtrl> told = new LinkedBlockingQueue<DebitTxnCtrl>();
		// The anonymous token's only behaviour is toString returning the given string. Timeouts
		// are ignored, so a missing answer shows up as poll returning null.
		client.subscribeResponse(new TxnToken() {
			public String toString() {
				return token;
			}
		}, new DebitTxnResponseProcessor() {
			public void processResponse(DebitTxnCtrl txn) {
				told.add(txn);
			}

			public void onTimeout() {
			}
		});
		return told;
	}

	static <T> T await(Callable<T> value) throws Exception {
		// Calls the supplier, then sleeps 100 ms, until 10 s pass. Null and Boolean.FALSE mean not
		// yet and any other value is returned, so one helper serves both boolean conditions and
		// lookups such as the forward list entry in safAuthDebitActivatesWhatThePayerConfirmed.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			T v = value.call();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
		}
		throw new AssertionError("not within 10 s");
	}
}
