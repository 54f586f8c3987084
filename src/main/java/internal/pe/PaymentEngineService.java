/*
 * Posting contract exposed on the message-driven request queue named in the annotation: a batch of
 * requests goes in and one posting response comes out.
 */
package internal.pe;

import internal.pe.model.PaymentEngineRequest;
import internal.pe.model.PaymentEngineResponse;

import java.util.List;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface PaymentEngineService {
	public PaymentEngineResponse postingByProc(
			List<PaymentEngineRequest> requestList);
}
