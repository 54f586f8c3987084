/*
 * Builds SAF register, unregister and forward-result requests and passes them to the remote
 * SafService, stamping each with the source id from the internal RuntimeContext. Register requests
 * also carry a base interval looked up by safType plus the shared interval delta and retry limit
 * set through the setters.
 */
package internal.saf.impl;

import internal.saf.inf.InternalSafService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.Assert;

import steel.base.RuntimeContext;
import steel.spring.mdp.annotation.Mdpwired;

import watcher.saf.ForwardResult;
import watcher.saf.RegisterSafRequest;
import watcher.saf.SafService;
import watcher.saf.UnregisterSafRequest;

public class InternalSafServiceImpl implements InternalSafService {

	private SafService safService;

	private Map<String, Long> baseIntervalList = new HashMap<String, Long>();

	private int retryLimit;

	private long intervalDelta;

	private RuntimeContext runtimeContext;

	public void registerSaf(String safType, String reference) {
		// Spring's Assert throws IllegalArgumentException for a null reference; safType is not
		// checked here.
		Assert.notNull(reference);
		RegisterSafRequest req = new RegisterSafRequest();
		req.setReference(reference);
		req.setSafType(safType);
		req.setSourceId(runtimeContext.getSourceId());
		req.setNextActiveTime(null);
		// safType must be a key of baseIntervalList: a missing key returns null and longValue
		// throws NullPointerException before anything is sent.
		req.setBaseInterval(baseIntervalList.get(safType).longValue());
		req.setIntervalDelta(intervalDelta);
		req.setRetryLimit(retryLimit);
		safService.registerSaf(req);
	}

	public void unregisterSaf(String safType, String reference) {
		UnregisterSafRequest req = new UnregisterSafRequest();
		req.setSafType(safType);
		req.setReference(reference);
		req.setSourceId(runtimeContext.getSourceId());
		safService.unregisterSaf(req);
	}

	public void submitForwardResult(ForwardResult forwardResult) {
		// Overwrites any source id the caller put on the result with this runtime's own id.
		forwardResult.setSourceId(runtimeContext.getSourceId());
		safService.submitForwardResult(forwardResult);
	}

	@Mdpwired
	public void setSafService(SafService safService) {
		this.safService = safService;
	}

	public void setBaseIntervalList(Map<String, Long> baseIntervalList) {
		this.baseIntervalList = baseIntervalList;
	}

	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}

	public void setIntervalDelta(long intervalDelta) {
		this.intervalDelta = intervalDelta;
	}

	@Autowired
	public void setRuntimeContext(
			@Qualifier("internal.RuntimeContext") RuntimeContext runtimeContext) {
		this.runtimeContext = runtimeContext;
	}
}
