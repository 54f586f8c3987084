/*
 * Drives the Cnp channel client against the engine bean MAS and checks what it stores. The tests
 * cover approved and queried purchases, rejection codes, a timeout, and an answer that arrives
 * before the wait. They also cover Hessian-decoded ext info, stored-value purchases, BIN and track
 * parsing, reference data, risk review, field encryption, merchant accept lists, and follow
 * responses that are signed, sent to the merchant endpoint and committed. Several tests change
 * timeouts, delays or collaborators on shared beans and restore them in finally. purchase and
 * answeringBeforeTheWait are static, and the reconciliation test reuses purchase.
 */
package mas.channel.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mas.channel.CommitFollowResponseResult;
import mas.channel.TxnRequest;
import mas.channel.internal.QueryTxnResponseDataCond;
import mas.transaction.RRNConvertor;
import mas.transaction.TxnCtrl;
import mas.transaction.TxnEngine;
import merchant.MerchantEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;

import rcs.review.ReviewBoard;
import rcsgc.service.ReferenceDataStore;
import s3.pki.PkiKeyStore;
import security.EdcDecryptService;
import steel.base.AppBizException;
import steel.base.AppRTException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WsMtpServiceTest {
	@Autowired
	private WsMtpService wsMtpService;
	@Autowired
	private WsMtpServiceImpl wsMtpServiceImpl;
	@Autowired
	private InternalTxnServiceImpl internalTxnService;
	@Autowired
	private TxnEngine mas;
	@Autowired
	private EdcDecryptService channelCipher;
	@Autowired
	private ReviewBoard reviewBoard;
	@Autowired
	private ReferenceDataStore referenceDataStore;
	@Autowired
	private MerchantEndpoint merchant;
	@Autowired
	private PkiKeyStore pki;
	@Autowired
	private InternalTxnCallbackProcessor callbackProcessor;

	/**
	 * Each call gets a nanoTime trace number, so stored() and repeat detection see it as a new
	 * request, while resending the same object counts as a repeat.
	 */
	public static InternalCnpTxnRequest purchase(String pan, String amt) {
		InternalCnpTxnRequest req = new InternalCnpTxnRequest();
		req.setTxnType("PUR");
		req.setPAN(pan);
		req.setCur("CNY");
		req.setAmt(new BigDecimal(amt));
		req.setMerchantId("104110045110001");
		req.setMerchantMemberCode("10012138842");
		req.setTerminalId("T0000001");
		req.setServiceChannelType("2");
		req.setServiceChannelTraceNo("T" + System.nanoTime());
		req.setEntryTime(new java.util.Date());
		return req;
	}

	/** A channel on which MAS's answer comes in before the request thread gets to its wait. */
	public static InternalTxnServiceImpl answeringBeforeTheWait(TxnEngine mas) {
		// The subclass hands the request on and then holds the calling thread for 500 ms, so the
		// engine's answer arrives before processCnp starts waiting.
		InternalTxnServiceImpl channel = new InternalTxnServiceImpl() {
			@Override
			public void processRequest(TxnRequest request) {
				super.processRequest(request);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		channel.setTxnEngine(mas);
		return channel;
	}

	/**
	 * Finds the engine's stored control by channel type 2 and the request's trace number.
	 */
	private TxnCtrl stored(InternalCnpTxnRequest req) {
		QueryTxnResponseDataCond cond = new QueryTxnResponseDataCond();
		cond.setServiceChannelType("2");
		cond.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
		return mas.queryTxnCtrl(cond);
	}

	@Test
	public void purchaseIsAnsweredByMasAndFoundByQuery() {
		InternalCnpTxnRequest req = purchase("6225881234567890", "100.00");
		InternalCnpTxnExtInfo ext = new InternalCnpTxnExtInfo();
		// With spFlag IVR, the cellphone attach info is expected in the stored tunnel data under
		// ivr.telno.
		ext.setAttachInfo("spFlag", "IVR");
		ext.setAttachInfo("cellphone", "13800000000");
		InternalCnpTxnResponse resp = wsMtpService.processCnpWithExtInfo(req, ext);
		assertEquals("00", resp.getResponseCode());
		assertEquals("Approved", resp.getResponseTextMessage());
		assertEquals("PUR", resp.getTxnType());
		// The storable PAN keeps the first six and last four digits: 6225881234567890 becomes
		// 622588******7890.
		assertEquals("622588******7890", resp.getStorablePAN());
		// The RRN is derived from the stored transaction id through RRNConvertor.
		assertEquals(RRNConvertor.convertToRRN(stored(req).getIdTxn()), resp.getRRN());
		assertEquals("13800000000", stored(req).getTunnelDataMap().get("ivr.telno"));

		QueryTxnResponseCond cond = new QueryTxnResponseCond();
		cond.setServiceChannelType("2");
		cond.setServiceChannelTraceNo(req.getServiceChannelTraceNo());
		InternalCnpTxnResponse found = wsMtpService.queryCnpTxnResponse(cond);
		assertEquals(resp.getRRN(), found.getRRN());
		assertEquals("00", found.getResponseCode());
		cond.setServiceChannelTraceNo("unknown" + System.nanoTime());
		// A trace number that was never used is answered with code B1.
		assertEquals("B1", wsMtpService.queryCnpTxnResponse(cond).getResponseCode());
	}

	@Test
	public void badRepeatedUnknownAndUnansweredRequests() {
		InternalCnpTxnRequest bad = purchase("6225881234567890", "1.00");
		// Currency XXX and a nine-digit PAN both give B0. The same request sent twice gives 00 and
		// then B2. The prefix 123456 gives 14.
		bad.setCur("XXX");
		assertEquals("B0", wsMtpService.processCnp(bad).getResponseCode());
		assertEquals("B0", wsMtpService.processCnp(purchase("622588123", "1.00")).getResponseCode());

		InternalCnpTxnRequest req = purchase("6225881234567890", "1.00");
		assertEquals("00", wsMtpService.processCnp(req).getResponseCode());
		assertEquals("B2", wsMtpService.processCnp(req).getResponseCode());

		assertEquals("14", wsMtpService.processCnp(purchase("1234561234567890", "1.00")).getResponseCode());

		// With the wait timeout cut to 1 and the engine delay raised to 1500, the answer comes too
		// late and B3 is returned. The finally block resets both to 100 and 20.
		wsMtpServiceImpl.setWaitingRespTimeout(1);
		mas.setResponseDelay(1500);
		try {
			assertEquals("B3", wsMtpService.processCnp(purchase("6225881234567890", "1.00")).getResponseCode());
		} finally {
			mas.setResponseDelay(100);
			wsMtpServiceImpl.setWaitingRespTimeout(20);
		}
	}

	@Test
	public void answerArrivingBeforeTheWaitIsNotLost() {
		// This channel answers before the wait begins. The timeout is set to 3.
		wsMtpServiceImpl.setInternalTxnService(answeringBeforeTheWait(mas));
		wsMtpServiceImpl.setWaitingRespTimeout(3);
		try {
			long start = System.currentTimeMillis();
			assertEquals("00", wsMtpService.processCnp(purchase("6225881234567890", "1.00")).getResponseCode());
			// Finishing in under 2000 ms shows the early answer was picked up, not waited out.
			assertTrue(System.currentTimeMillis() - start < 2000);
		} finally {
			wsMtpServiceImpl.setInternalTxnService(internalTxnService);
			wsMtpServiceImpl.setWaitingRespTimeout(20);
		}
	}

	@Test
	public void extInfoSentWithoutAttachInfos() throws Exception {
		// Writes a Hessian map for the ext info class with attachInfos set to null and decodes it
		// back. The purchase must still be approved, with extTraceId stored as ext_trace_id.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Hessian2Output out = new Hessian2Output(bytes);
		out.writeMapBegin(InternalCnpTxnExtInfo.class.getName());
		out.writeString("extTraceId");
		out.writeString("E1");
		out.writeString("attachInfos");
		out.writeNull();
		out.writeMapEnd();
		out.close();
		InternalCnpTxnExtInfo ext = (InternalCnpTxnExtInfo) new Hessian2Input(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		InternalCnpTxnRequest req = purchase("6225881234567890", "2.00");
		assertEquals("00", wsMtpService.processCnpWithExtInfo(req, ext).getResponseCode());
		assertEquals("E1", stored(req).getTunnelDataMap().get("ext_trace_id"));
	}

	@Test
	public void storedValueCardPurchaseCarriesPinAndApp() {
		// 9559901 plus nine digits of nanoTime gives a new 16-digit number each run, in the range
		// the card service treats as stored value.
		String pan = "9559901" + String.valueOf(System.nanoTime()).substring(0, 9);
		InternalCnpTxnRequest req = purchase(pan, "30.00");
		req.setAppType("GAME");
		// The encrypted 123456 travels in the convCur field, along with app type GAME.
		req.setConvCur(channelCipher.encryptTxnInfo("123456"));
		InternalCnpTxnResponse resp = wsMtpService.processCnp(req);
		assertEquals("00", resp.getResponseCode());
		// The answer must come in currency VTL with balance 9970.00 after the 30.00 purchase, and
		// the stored terminal id becomes NP110001.
		assertEquals("VTL", resp.getCur());
		assertEquals(new BigDecimal("9970.00"), resp.getBalance());
		assertEquals("NP110001", stored(req).getTerminalId());
	}

	@Test
	public void parsesBinsAndTracks() {
		// Without a transaction type, parseBinInfo fills card org, issuer id and issuer name.
		ParseBinInfoResult bin = wsMtpService.parseBinInfo("6225881234567890");
		assertEquals("CU", bin.getCardOrg());
		assertEquals("03080000", bin.getIssuerId());
		assertEquals("China Merchants Bank", bin.getIssuerName());
		assertEquals("6225881234567890", bin.getPAN());

		// With a type, the issuer id comes back in a different form and the result carries an
		// acceptable flag. A PRE on the 622848 prefix is not acceptable.
		bin = wsMtpService.parseBinInfo("6225881234567890", "PUR");
		assertEquals("CMB", bin.getIssuerId());
		assertTrue(bin.isAcceptable());
		assertFalse(wsMtpService.parseBinInfo("6228481234567890", "PRE").isAcceptable());

		// parseCardInfo takes track data, and the PAN is the part before the = sign.
		bin = wsMtpService.parseCardInfo("4111111111111111=25121010000", null, "PUR");
		assertEquals("4111111111111111", bin.getPAN());
		assertEquals("VI", bin.getCardOrg());
		assertTrue(bin.isAcceptable());

		// For an unknown BIN, the one-argument form returns a result with a null org, while the
		// typed form and a null track both return null.
		assertNull(wsMtpService.parseBinInfo("1234561234567890").getCardOrg());
		assertNull(wsMtpService.parseBinInfo("1234561234567890", "PUR"));
		assertNull(wsMtpService.parseCardInfo(null, null, "PUR"));
	}

	@Test
	public void savesReferenceData() {
		ReferenceData data = new ReferenceData();
		data.setChannelId("2");
		data.setExtTraceId("ext-1");
		data.setReferenceData("email", "a@b.c");
		// The returned id is the key under which the store keeps the map and the ext trace id.
		Long id = wsMtpService.saveReferenceData(data);
		assertEquals("a@b.c", referenceDataStore.getData(id).getReferenceDataMap().get("email"));
		assertEquals("ext-1", referenceDataStore.getData(id).getExtTraceId());
	}

	@Test
	public void reviewsRisk() throws Exception {
		InternalCnpTxnRequest req = purchase("4111111111111111", "10.00");
		wsMtpService.processCnp(req);
		Long id = stored(req).getIdTxn();
		// Each action replaces the board's decision for the transaction: REVIEW, then SUSPEND,
		// then PASS.
		wsMtpService.review(id, "check");
		assertEquals("REVIEW", reviewBoard.getDecision(id));
		wsMtpService.suspend(id, "hold");
		assertEquals("SUSPEND", reviewBoard.getDecision(id));
		wsMtpService.pass(id, "ok");
		assertEquals("PASS", reviewBoard.getDecision(id));
		// setRiskLevle writes the level onto the stored control.
		wsMtpService.setRiskLevle(id, 3);
		assertEquals(Integer.valueOf(3), stored(req).getRiskLevel());

		Map<String, String> user = new HashMap<String, String>();
		user.put("operId", "op01");
		user.put("authOperId", "auth01");
		user.put("authPwd", "wrong");
		// reject checks the authorising operator's password. It returns false for a wrong one.
		// With the right one it returns true, the decision becomes REJECT and the stored txn flag
		// becomes R.
		assertFalse(wsMtpService.reject(id, "fraud", user));
		user.put("authPwd", "auth01pwd");
		assertTrue(wsMtpService.reject(id, "fraud", user));
		assertEquals("REJECT", reviewBoard.getDecision(id));
		assertEquals("R", stored(req).getTxnFlag());
		try {
			// An id with no transaction must throw AppBizException.
			wsMtpService.pass(-1L, "none");
			throw new AssertionError("no such transaction");
		} catch (AppBizException expected) {
		}
	}

	@Test
	public void encryptsAndDecryptsTxnInfo() {
		// The secret must not contain the clear PAN and must decrypt back to it.
		String secret = wsMtpService.encryptTxnInfo("6225881234567890");
		assertFalse(secret.contains("6225881234567890"));
		assertEquals("6225881234567890", wsMtpService.decryptTxnInfo(secret));
		// Null passes through both ways as null.
		assertNull(wsMtpService.encryptTxnInfo(null));
		assertNull(wsMtpService.decryptTxnInfo(null));
	}

	@Test
	public void answersTheMerchantsAcceptList() {
		// A member code alone gives 5 accept entries, and the merchant id is filled in.
		InternalAcceptCapacityRequest req = new InternalAcceptCapacityRequest();
		req.setMemberCode("10012138842");
		InternalAcceptCapacityResponse resp = wsMtpService.acceptCapacity(req);
		assertEquals("00", resp.getRespCode());
		assertEquals("104110045110001", resp.getMerchantId());
		assertEquals(5, resp.getAcceptList().size());
		// Card org CU narrows the list to one entry, with a cvv2 check value of 1.
		req.setCardOrg("CU");
		resp = wsMtpService.acceptCapacity(req);
		assertEquals(1, resp.getAcceptList().size());
		assertEquals("CMB", resp.getAcceptList().get(0).getAcceptIssuerId());
		assertEquals("1", resp.getAcceptList().get(0).getCheckMap().get("cvv2"));

		// A missing or unknown member code gives 01, and a null request gives null.
		assertEquals("01", wsMtpService.acceptCapacity(new InternalAcceptCapacityRequest()).getRespCode());
		req.setMemberCode("99999999999");
		assertEquals("01", wsMtpService.acceptCapacity(req).getRespCode());
		assertNull(wsMtpService.acceptCapacity(null));
	}

	@Test
	public void followResponseIsSignedSentToTheMerchantAndCommitted() throws Exception {
		// A hand-built control with followResponse set goes straight to receiveResponse. Type
		// 00200 must come out as PUR, and forward list id 77 must appear on the commit record.
		TxnCtrl ctrl = new TxnCtrl();
		ctrl.setFollowResponse(true);
		ctrl.setIdTxn(System.nanoTime());
		ctrl.setIdForwardList(77L);
		ctrl.setTxnType("00200");
		ctrl.setMerchantId("104110045110002");
		ctrl.setResponseCode("00");
		ctrl.setAmt(new BigDecimal("12.30"));
		internalTxnService.receiveResponse(ctrl);

		// The last merchant response and the last commit are taken as this call's results, keyed
		// by the RRN of the control's id.
		String rrn = RRNConvertor.convertToRRN(ctrl.getIdTxn());
		List<InternalCnpTxnResponse> received = merchant.getTxnResponses();
		InternalCnpTxnResponse resp = received.get(received.size() - 1);
		assertEquals(rrn, resp.getRRN());
		assertEquals("PUR", resp.getTxnType());
		// The signMsg is Base64 and must verify with SHA1withRSA over genString2Sign of the
		// response, using the public key named 99.
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(pki.getPublicKey("99"));
		verifier.update(ResponseUtils.genString2Sign(resp).getBytes(StandardCharsets.UTF_8));
		assertTrue(verifier.verify(Base64.getDecoder().decode(resp.getSignMsg())));
		// Empty settle merchant fields still appear in the signed string as empty key=value pairs.
		assertTrue(ResponseUtils.genString2Sign(resp).contains(";settleMerchantId=;settleMerchantName=;"));

		// The commit must carry the same RRN and forward list id and be marked delivered.
		List<CommitFollowResponseResult> committed = mas.getCommitted();
		CommitFollowResponseResult result = committed.get(committed.size() - 1);
		assertEquals(rrn, result.getRRN());
		assertEquals(Long.valueOf(77L), result.getIdForwardList());
		assertTrue(result.isDelivered());
	}

	@Test
	public void followResponseThatCannotBeSignedIsNeitherSentNorCommitted() {
		TxnCtrl ctrl = new TxnCtrl();
		ctrl.setFollowResponse(true);
		ctrl.setIdTxn(System.nanoTime());
		ctrl.setTxnType("00200");
		ctrl.setMerchantId("104110045110002");
		ctrl.setResponseCode("00");
		// Key name none makes signing fail, so receiveResponse must throw AppRTException. The
		// finally block restores key 99 for the other tests.
		callbackProcessor.setKeyName("none");
		try {
			internalTxnService.receiveResponse(ctrl);
			throw new AssertionError("sent unsigned");
		} catch (AppRTException expected) {
		} finally {
			callbackProcessor.setKeyName("99");
		}
		// Neither the merchant endpoint nor the engine's commit list may hold this RRN.
		String rrn = RRNConvertor.convertToRRN(ctrl.getIdTxn());
		for (InternalCnpTxnResponse resp : merchant.getTxnResponses()) {
			assertNotEquals(rrn, resp.getRRN());
		}
		for (CommitFollowResponseResult result : mas.getCommitted()) {
			assertNotEquals(rrn, result.getRRN());
		}
	}
}
