/*
 * Spring integration tests of the CIRC services. queryNotify reads a payment's details from the
 * PMD server by reference, and queryCircTxnInfo returns a payment's bill or null. registerNotify
 * accepts a reference once or repeatedly, depending on its duplicate flag.
 */
package internal.circ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import internal.circ.jaxb.QUERYRESULT;
import internal.common.XmlUtils;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.base.AppRTException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CircServiceTest {
	@Autowired
	private CircService circService;
	@Autowired
	private WsCircService wsCircService;

	@Test
	public void queriesThePmdServer() {
		InternalCircQueryInfo info = circService.queryNotify("REF2024000001");
		assertEquals("CP2024000001", info.getCircPaymentNo());
		assertEquals("1250.00", info.getAmount());
		assertEquals("中国工商银行北京分行", info.getWarrantBank());
		assertEquals("S", info.getTxnFlag());
		assertEquals("REFERENCE_NOT_FOUND", circService.queryNotify("REF-UNKNOWN").getErrorCode());
		// The JAXB bean maps the element TXN_FLAG to getTXNFLAG, checked here directly on a
		// literal document.
		assertEquals("S", XmlUtils.convertToBean(QUERYRESULT.class, "<QUERYRESULT><TXN_FLAG>S</TXN_FLAG></QUERYRESULT>").getTXNFLAG());
		try {
			// An empty reference makes the server call fail. The AssertionError thrown when no
			// exception came lies outside the AppRTException catch and so fails the test.
			circService.queryNotify("");
			throw new AssertionError("the server failed");
		} catch (AppRTException expected) {
			assertEquals("R.INTERNAL.0000", expected.getCode());
		}
	}

	@Test
	public void answersTheBillOfTheCircPayment() {
		QueryCircTxnInfoCond cond = new QueryCircTxnInfoCond();
		cond.setCircMerchantId("104110045110001");
		cond.setCircPaymentNo("CP2024000001");
		InternalCircTxnInfo info = wsCircService.queryCircTxnInfo(cond);
		assertEquals(new BigDecimal("1250.00"), info.getSumAmount());
		assertEquals("W2024000001", info.getWarrantNo());
		// The bank accounts string joins the bank name and the account number with one space.
		assertEquals("中国工商银行北京分行 0200001234567890", info.getBankAccounts());
		assertEquals("S", info.getTxnFlag());
		assertEquals("1", info.getPaymentMethod());
		cond.setCircPaymentNo("CP-UNKNOWN");
		// An unknown payment number gives null, not an exception. The next call also changes the
		// merchant, so both values are unknown.
		assertNull(wsCircService.queryCircTxnInfo(cond));
		cond.setCircMerchantId("999");
		assertNull(wsCircService.queryCircTxnInfo(cond));
	}

	@Test
	public void registersNotificationsOnce() {
		RegisterNotifyRequest req = new RegisterNotifyRequest();
		req.setCircMerchantId("104110045110001");
		// nanoTime makes the reference new on each run, so the first registration is accepted with
		// 00.
		req.setReference("REF" + System.nanoTime());
		req.setDuplicateFlag(RegisterNotifyRequest.DUP_REG_DENIED);
		assertEquals("00", wsCircService.registerNotify(req).getResponseCode());
		assertEquals("96", wsCircService.registerNotify(req).getResponseCode());
		req.setDuplicateFlag(RegisterNotifyRequest.DUP_REG_ALLOWED);
		assertEquals("00", wsCircService.registerNotify(req).getResponseCode());
		req.setReference(" ");
		assertEquals("96", wsCircService.registerNotify(req).getResponseCode());
	}
}
