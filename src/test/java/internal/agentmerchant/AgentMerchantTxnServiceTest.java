/*
 * Spring integration tests of the agent merchant transaction service. The first test syncs member
 * codes and snapshots the per-member-code transaction and failed-transaction counts. It then sends
 * two card purchases through the MTP service and compares the counts again. The second test builds
 * the implementation outside Spring and expects both count methods to raise AppBizException.
 */
package internal.agentmerchant;

import static mas.channel.internal.client.WsMtpServiceTest.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import internal.agentmerchant.impl.AgentMerchantTxnServiceImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import mas.channel.internal.client.InternalCnpTxnRequest;
import mas.channel.internal.client.WsMtpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.base.AppBizException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AgentMerchantTxnServiceTest {
	@Autowired
	private AgentMerchantTxnService agentMerchantTxnService;
	@Autowired
	private WsMtpService wsMtpService;

	private static AgentMemberCode code(String memberCode) {
		AgentMemberCode c = new AgentMemberCode();
		c.setMemberCode(memberCode);
		return c;
	}

	@Test
	public void synchronisesMemberCodesAndCountsTheirTransactions() throws Exception {
		assertEquals("1", agentMerchantTxnService.synMemberCodes(Arrays.asList(code("99999999999"))));
		// Each sync returns the size of its list as a string. The later check that the map holds
		// exactly two keys shows the second list replaces the first, so 99999999999 no longer
		// appears.
		assertEquals("2", agentMerchantTxnService.synMemberCodes(Arrays.asList(code("10012138843"), code("10012138842"))));
		HashMap before = agentMerchantTxnService.generateTxnDetail();
		HashMap failedBefore = agentMerchantTxnService.generateExceptionTxnDetail(
				Collections.singletonList(code("10012138843")), new Date());

		InternalCnpTxnRequest ok = purchase("4111111111111111", "5.00");
		ok.setMerchantId(null);
		ok.setMerchantMemberCode("10012138843");
		wsMtpService.processCnp(ok);
		InternalCnpTxnRequest declined = purchase("1234561234567890", "5.00");
		declined.setMerchantId("104110045110002");
		wsMtpService.processCnp(declined);

		HashMap after = agentMerchantTxnService.generateTxnDetail();
		assertEquals(2, after.size());
		// The raw map holds Integer counts keyed by member code, so a count of 3 before must read
		// 4 after. A key missing before would make the unboxing throw NullPointerException.
		assertEquals((Integer) before.get("10012138843") + 1, after.get("10012138843"));
		assertEquals(before.get("10012138842"), after.get("10012138842"));
		HashMap failed = agentMerchantTxnService.generateExceptionTxnDetail(
				Collections.singletonList(code("10012138843")), new Date());
		assertEquals((Integer) failedBefore.get("10012138843") + 1, failed.get("10012138843"));
	}

	@Test
	public void failingGenerateServiceIsABusinessError() {
		// Created with new, the implementation has none of its Spring collaborators. The empty
		// catch is the pass, and fail() marks the case where the call returned.
		AgentMerchantTxnServiceImpl unwired = new AgentMerchantTxnServiceImpl();
		try {
			unwired.generateTxnDetail();
			fail();
		} catch (AppBizException e) {
		}
		try {
			unwired.generateExceptionTxnDetail(Collections.singletonList(code("10012138843")), new Date());
			fail();
		} catch (AppBizException e) {
		}
	}
}
