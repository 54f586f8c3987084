// Stand-in for the SAF watcher's service interface (store-and-forward registrations).
package watcher.saf;

import steel.dao.hibernate.QueryResult;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "watcher.mdp.RequestQueue")
public interface SafService {
	void registerSaf(RegisterSafRequest request);

	void unregisterSaf(UnregisterSafRequest request);

	void submitForwardResult(ForwardResult result);

	QueryResult<ForwardRequest> querySafRegister(QuerySafRegisterCond cond, long first, long max);
}
