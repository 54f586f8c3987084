/*
 * Checks member balance lookups. A known member's balance comes back exactly, and a blank or
 * unknown member code is refused, each with its own business error code. A service built by hand
 * with only a URL reports an internal error instead of returning a balance.
 */
package internal.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import internal.member.impl.MemberServiceImpl;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.base.AppBizException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MemberServiceTest {
	@Autowired
	private MemberService memberService;

	@Test
	public void answersTheMembersBalance() throws Exception {
		assertEquals(new BigDecimal("1234.567"), memberService.getMemberBalance("10012138842"));
	}

	@Test
	public void blankAndUnknownMembersAreRefused() {
		// Each pair is a member code and the error code expected for it: a blank gets
		// B.MEMBER.0001 and an unknown member gets B.MEMBER.0002.
		for (String[] c : new String[][] { { " ", "B.MEMBER.0001" }, { "19999999999", "B.MEMBER.0002" } }) {
			try {
				memberService.getMemberBalance(c[0]);
				fail(c[0]);
			} catch (AppBizException e) {
				assertEquals(c[1], e.getCode());
			}
		}
	}

	@Test
	public void aClientFailureIsNoZeroBalance() {
		// Only the query URL is set on this instance. Its failure must surface as R.INTERNAL.0000
		// and never as a zero balance.
		MemberServiceImpl service = new MemberServiceImpl();
		service.setQueryBalanceUrl("member/queryBalance");
		try {
			service.getMemberBalance("10012138842");
			fail();
		} catch (AppBizException e) {
			assertEquals("R.INTERNAL.0000", e.getCode());
		}
	}
}
