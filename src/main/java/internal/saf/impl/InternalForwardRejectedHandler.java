/*
 * Logs each task that the forward pool rejects, writing the request's forward list id at error
 * level; the task is then dropped, not retried or requeued.
 */
package internal.saf.impl;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

public class InternalForwardRejectedHandler implements RejectedExecutionHandler {
	private static final Logger logger = Logger
			.getLogger(InternalForwardRejectedHandler.class);

	public void rejectedExecution(Runnable run, ThreadPoolExecutor executor) {
		// Casts without checking, so it expects only ProcessRun tasks, which is what
		// InternalSafForwardThreadPooled submits.
		InternalSafForwardThreadPooled.ProcessRun task = (InternalSafForwardThreadPooled.ProcessRun) run;
                logger.error("Reject handler, IdForwardList=" + task.getReq().getIdForwardList());
	}
}
