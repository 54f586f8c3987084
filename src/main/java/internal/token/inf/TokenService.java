/*
 * Contract for validating a token request, returning a response with a validate flag and an error
 * code.
 */
package internal.token.inf;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames={"internal.mdp.RequestQueue"})
public interface TokenService {
	public TokenValidateResponse tokenValidator(TokenValidateRequest request)
			throws AppBizException;
}
