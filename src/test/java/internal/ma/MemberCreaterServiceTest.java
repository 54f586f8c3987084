/*
 * Checks account creation. The first request for a member code succeeds with an account code that
 * begins with the member code, and a second request for the same member fails. A hand-built
 * service whose member-creation collaborator answers null must also fail, with no account code.
 */
package internal.ma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import internal.ma.model.AccountCreateRequest;
import internal.ma.impl.MemberCreaterServiceImpl;
import internal.ma.model.AccountCreateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MemberCreaterServiceTest {
	@Autowired
	private MemberCreaterService memberCreaterService;

	@Test
	public void createsTheAccountOnceForAMember() {
		AccountCreateRequest request = new AccountCreateRequest();
		// A member code unique to the run, so the first creation is never a repeat.
		request.setMemberCode("2" + System.nanoTime());
		AccountCreateResult result = memberCreaterService.createAccount(request);
		assertEquals(InternalMAConstants.RESP_SUCCESS, result.getResultCode());
		assertTrue(result.getAcctCode().startsWith(request.getMemberCode()));
		assertEquals(InternalMAConstants.RESP_FAILURE, memberCreaterService.createAccount(request).getResultCode());
	}

	@Test
	public void noAnswerFromTheMemberCreatorIsAFailure() {
		MemberCreaterServiceImpl service = new MemberCreaterServiceImpl();
		// This collaborator returns null for any command; the result must then be a failure with
		// no account code.
		service.setMemberCreateService(cmd -> null);
		AccountCreateResult result = service.createAccount(new AccountCreateRequest());
		assertEquals(InternalMAConstants.RESP_FAILURE, result.getResultCode());
		assertNull(result.getAcctCode());
	}
}
