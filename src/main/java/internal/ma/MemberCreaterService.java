/*
 * Declares account creation as an interface annotated with MdpService naming the
 * internal.mdp.RequestQueue queue.
 */
package internal.ma;

import internal.ma.model.AccountCreateRequest;
import internal.ma.model.AccountCreateResult;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames="internal.mdp.RequestQueue")
public interface MemberCreaterService {

	AccountCreateResult createAccount(AccountCreateRequest request);
}
