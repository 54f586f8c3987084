/*
 * Declares the member balance lookup, annotated with MdpService naming the
 * internal.mdp.RequestQueue queue.
 */
package internal.member;

import java.math.BigDecimal;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames="internal.mdp.RequestQueue")
public interface MemberService {

	public BigDecimal getMemberBalance(String memberCode) throws AppBizException;

}
