// Stand-in for the remote SAF (store-and-forward) watcher: keeps registrations in memory and
// forwards each due one to the ForwardProcessor of its source, retrying until it is ended.
package watcher.saf;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import steel.dao.hibernate.QueryResult;

public class SafWatcher implements SafService {
	private static final Logger logger = Logger.getLogger(SafWatcher.class);

	/** A registration: status W (waiting), D (forwarded), S (delivered), U (unregistered), F (retries exhausted). */
	public static class Entry extends ForwardRequest {
		private String status = "W";
		private long baseInterval;
		private long intervalDelta;
		private int retryLimit;
	}

	private final List<Entry> entries = new CopyOnWriteArrayList<Entry>();
	private final AtomicLong ids = new AtomicLong();
	private Map<String, ForwardProcessor> forwardProcessors;
	private final long tickMillis = 200;
	private ScheduledExecutorService scheduler;

	public synchronized void registerSaf(RegisterSafRequest request) {
		Entry e = new Entry();
		BeanUtils.copyProperties(request, e);
		e.setIdForwardList(ids.incrementAndGet());
		e.setRegisterTime(new Date());
		if (e.getNextActiveTime() == null) {
			e.setNextActiveTime(new Date(System.currentTimeMillis() + request.getBaseInterval()));
		}
		e.baseInterval = request.getBaseInterval();
		e.intervalDelta = request.getIntervalDelta();
		e.retryLimit = request.getRetryLimit();
		entries.add(e);
		logger.info("SAF registered: " + e.getSafType() + "/" + e.getReference());
	}

	public synchronized void unregisterSaf(UnregisterSafRequest request) {
		for (Entry e : find(request.getSafType(), request.getReference(), request.getSourceId())) {
			e.status = "U";
		}
		logger.info("SAF unregistered: " + request.getSafType() + "/" + request.getReference());
	}

	public synchronized void submitForwardResult(ForwardResult result) {
		for (Entry e : find(result.getSafType(), result.getReference(), result.getSourceId())) {
			if (result.isDelivered()) {
				e.status = "S";
			} else if ("D".equals(e.status)) {
				retry(e);
			}
		}
	}

	public synchronized QueryResult<ForwardRequest> querySafRegister(QuerySafRegisterCond cond, long first, long max) {
		List<ForwardRequest> found = new ArrayList<ForwardRequest>();
		for (Entry e : find(cond.getSafType(), cond.getReference(), cond.getSourceId())) {
			if (cond.getStatus() == null || cond.getStatus().equals(e.status)) {
				found.add(e);
			}
		}
		QueryResult<ForwardRequest> result = new QueryResult<ForwardRequest>();
		result.setCount(found.size());
		int from = (int) Math.min(first, found.size());
		result.setElements(max < 0 ? found.subList(from, found.size())
				: found.subList(from, (int) Math.min(found.size(), first + max)));
		return result;
	}

	private List<Entry> find(String safType, String reference, String sourceId) {
		List<Entry> found = new ArrayList<Entry>();
		for (Entry e : entries) {
			if ((safType == null || safType.equals(e.getSafType()))
					&& (reference == null || reference.equals(e.getReference()))
					&& (sourceId == null || sourceId.equals(e.getSourceId()))) {
				found.add(e);
			}
		}
		return found;
	}

	/** The forward was not delivered: wait baseInterval + n * intervalDelta, or fail at the limit. */
	private void retry(Entry e) {
		e.setRetryCount(e.getRetryCount() + 1);
		if (e.getRetryCount() >= e.retryLimit) {
			e.status = "F";
			return;
		}
		e.setNextActiveTime(new Date(System.currentTimeMillis() + e.baseInterval + e.getRetryCount() * e.intervalDelta));
		e.status = "W";
	}

	/** Forwards every due entry; one that was forwarded and neither ended nor answered is retried. */
	synchronized void tick() {
		long now = System.currentTimeMillis();
		for (Entry e : entries) {
			if (e.getNextActiveTime().getTime() > now) {
				continue;
			}
			if ("D".equals(e.status)) {
				retry(e);
			}
			if (!"W".equals(e.status) || e.getNextActiveTime().getTime() > now) {
				continue;
			}
			ForwardProcessor fp = forwardProcessors.get(e.getSourceId());
			if (fp == null) {
				logger.error("No forward processor for source " + e.getSourceId());
				continue;
			}
			e.status = "D";
			e.setNextActiveTime(new Date(now + e.baseInterval + (e.getRetryCount() + 1) * e.intervalDelta));
			ForwardRequest req = new ForwardRequest();
			BeanUtils.copyProperties(e, req);
			try {
				fp.forward(req);
			} catch (RuntimeException ex) {
				logger.error("Forward failed: " + e.getReference(), ex);
			}
		}
	}

	@PostConstruct
	public void start() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				tick();
			}
		}, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
	}

	@PreDestroy
	public void stop() {
		scheduler.shutdownNow();
	}

	public void setForwardProcessors(Map<String, ForwardProcessor> forwardProcessors) {
		this.forwardProcessors = forwardProcessors;
	}
}
